/*
 * Pairs an app-level paywall id with the library paywall and its loaded products, which default to
 * none.
 */
package com.main.purchase_module.adapty.paywalls

import com.adapty.models.AdaptyPaywallProduct

data class AdaptyPaywall(
    val id: PaywallId,
    val paywall: com.adapty.models.AdaptyPaywall,
    val products: List<AdaptyPaywallProduct> = emptyList(),
)
