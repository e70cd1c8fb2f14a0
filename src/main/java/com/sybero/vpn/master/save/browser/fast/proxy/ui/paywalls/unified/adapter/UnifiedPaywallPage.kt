/*
 * Defines the fixed set of paywall feature pages, two singleton pages of three features each. Each
 * page passes its list to the sealed base, which exposes it as data for FeatureHolder to render.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.adapter

import com.sybero.vpn.master.save.browser.fast.proxy.R

sealed class UnifiedPaywallPage(val data: List<UnifiedPaywallPageData>) {

    companion object {
        /**
         * Companion values are set up when UnifiedPaywallPage is first loaded, which comes before
         * either page object's constructor reads them.
         */
        private val firstPageFeatures = listOf(
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_1,
                title = R.string.unified_paywall_feature_1_title,
                subtitle = R.string.unified_paywall_feature_1_subtitle
            ),
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_2,
                title = R.string.unified_paywall_feature_2_title,
                subtitle = R.string.unified_paywall_feature_2_subtitle
            ),
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_3,
                title = R.string.unified_paywall_feature_3_title,
                subtitle = R.string.unified_paywall_feature_3_subtitle
            )
        )

        private val secondPageFeatures = listOf(
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_4,
                title = R.string.unified_paywall_feature_4_title,
                subtitle = R.string.unified_paywall_feature_4_subtitle
            ),
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_5,
                title = R.string.unified_paywall_feature_5_title,
                subtitle = R.string.unified_paywall_feature_5_subtitle
            ),
            UnifiedPaywallPageData(
                icon = R.drawable.ic_unified_paywall_feature_6,
                title = R.string.unified_paywall_feature_6_title,
                subtitle = R.string.unified_paywall_feature_6_subtitle
            )
        )
    }

    /**
     * As a data object, each page gets a readable toString and equals by type. There is exactly
     * one instance per page.
     */
    data object FeaturesFirstPage : UnifiedPaywallPage(firstPageFeatures)
    data object FeaturesSecondPage : UnifiedPaywallPage(secondPageFeatures)

}
