/*
 * Declares the purchase facade that is injected through Koin. Paywall lookups return null when
 * nothing matches. Restore, purchase and variation calls report their outcome later through
 * callbacks, and failures carry a nullable Throwable.
 */
package com.main.purchase_module.adapty.core

import android.app.Activity
import com.adapty.models.AdaptyPaywallProduct
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement

interface Adapty {
  fun init()
  fun getPaywallByPlacement(placement: AdaptyPlacement): AdaptyPaywall?
  fun getPaywallByPaywallId(paywallId: String): AdaptyPaywall?
  fun logShowPaywall(paywall: AdaptyPaywall?)

  fun restorePurchases(onSuccess: () -> Unit, onFailure: (Throwable?) -> Unit)
  fun makePurchase(
    activity: Activity,
    adaptyPaywallProduct: AdaptyPaywallProduct,
    onSuccess: () -> Unit,
    onFailure: (Throwable?) -> Unit
  )

  /**
   * Because paywall and onSuccess have defaults, a caller may pass only the transaction id.
   */
  fun setVariationId(transactionId: String?, paywall: AdaptyPaywall? = null, onSuccess: () -> Unit = {})

  companion object {
    const val ADAPTY_SDK_KEY = "YOUR_ADAPTY_PUBLIC_SDK_KEY"
  }
}
