// Stand-in for the Supremo ad library's native ad holder (the library is not served). No native
// ad ever comes here, so after setKey the holder takes its visibility_strategy.
package com.tordazo.supremo.supremo.units.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.tordazo.supremo.supremo.base.Supremo

class NativeAdUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var keyAd: String? = null
    private var layoutAd = 0
    private var loadAuto = false
    private var visibilityStrategy = STRATEGY_GONE
    private var requested = false

    init {
        // The app's R, not the checked-in supremo R: aapt v1 gives attrs other numbers than those.
        val values = context.obtainStyledAttributes(attrs, R.styleable.NativeView, defStyleAttr, 0)
        keyAd = values.getString(R.styleable.NativeView_key_ad)
        layoutAd = values.getResourceId(R.styleable.NativeView_layout_ad, 0)
        loadAuto = values.getBoolean(R.styleable.NativeView_load_auto, false)
        visibilityStrategy = values.getInt(R.styleable.NativeView_visibility_strategy, STRATEGY_GONE)
        values.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val key = keyAd
        if (loadAuto && !requested && !key.isNullOrEmpty()) setKey(key)
    }

    /** Asks for the native ad of this key; it is shown here in layout_ad when it comes. */
    fun setKey(key: String) {
        keyAd = key
        requested = true
        Supremo.showNative(this, key, { showAd() }, {})
    }

    private fun showAd() {
        removeAllViews()
        if (layoutAd != 0) LayoutInflater.from(context).inflate(layoutAd, this, true)
        visibility = VISIBLE
    }

    /** No ad came for the key: gone, invisible, or left as it is ("nothing"). */
    internal fun onNoAd() {
        when (visibilityStrategy) {
            STRATEGY_GONE -> visibility = GONE
            STRATEGY_INVISIBLE -> visibility = INVISIBLE
        }
    }

    private companion object {
        // The values of the visibility_strategy enum in res/values/supremo.xml.
        const val STRATEGY_GONE = 0
        const val STRATEGY_INVISIBLE = 1
    }
}
