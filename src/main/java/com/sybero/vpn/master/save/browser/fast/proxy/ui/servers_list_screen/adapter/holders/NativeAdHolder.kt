/*
 * Holds a native ad slot in the servers list and sets the margins of its ad frame once, when the
 * holder is built. The init step copies the frame's current size into new FrameLayout params. It
 * applies the four margins given to the constructor, each defaulting to 0, and assigns the params
 * back. Nothing here loads or fills an ad.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemRecyclerNativeAdBinding
import org.koin.core.component.KoinComponent

const val NATIVE_AD_HEIGHT = 260

class NativeAdHolder(
    binding: ItemRecyclerNativeAdBinding,
    private val context: Context,
    private val startMargin: Int = 0,
    private val topMargin: Int = 0,
    private val endMargin: Int = 0,
    private val bottomMargin: Int = 0,
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val adHolder = binding.recyclerAdHolder

    init {
        // Runs once per holder, not per bind, so the margins stay fixed for the holder's whole
        // life.
        forciblyBindNative()
    }

    private fun forciblyBindNative() {
        val params = getLayoutParamsForNativeFrame()
        this.adHolder.layoutParams = params
    }

    private fun getLayoutParamsForNativeFrame(): ViewGroup.MarginLayoutParams {
        // Copies the frame's current width and height into its parent FrameLayout's params, then
        // sets the requested margins.
        val params = FrameLayout.LayoutParams(this.adHolder.layoutParams)
        params.marginStart = startMargin
        params.topMargin = topMargin
        params.marginEnd = endMargin
        params.bottomMargin = bottomMargin
        return params
    }
}
