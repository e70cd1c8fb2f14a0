/*
 * Feeds the two fixed feature pages to a pager, one FeatureHolder per page. The holder draws all
 * of a page's rows at bind time.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemUnifiedPaywallHolderBinding

class UnifiedPaywallPagerAdapter : RecyclerView.Adapter<FeatureHolder>() {

    /**
     * List order sets page order: position 0 is the first page and position 1 the second.
     */
    private val pages = listOf(
        UnifiedPaywallPage.FeaturesFirstPage,
        UnifiedPaywallPage.FeaturesSecondPage
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val binding = ItemUnifiedPaywallHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FeatureHolder(
            binding = binding
        )
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.bind(pages[position])
    }

    override fun getItemCount() = pages.size

}
