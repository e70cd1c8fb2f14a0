// Stand-in for the Adapty SDK (not served): the members the app's AdaptyImpl calls. It activates,
// knows no paywalls (getPaywall answers an error, so each placement gets its default screen), and
// has no products, purchases or profile to restore.
package com.adapty

import android.app.Activity
import android.content.Context
import android.util.Log
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult

object Adapty {
    private var config: AdaptyConfig? = null
    private var logLevel: AdaptyLogLevel = AdaptyLogLevel.NONE
    private var logHandler: ((AdaptyLogLevel, String) -> Unit)? = null

    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    fun setLogLevel(level: AdaptyLogLevel) {
        logLevel = level
    }

    fun setLogHandler(handler: (level: AdaptyLogLevel, message: String) -> Unit) {
        logHandler = handler
    }

    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        callback(error("No paywall for placement $placementId"))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        callback(error("No products for paywall ${paywall.placementId}"))
    }

    fun logShowPaywall(paywall: AdaptyPaywall) {
        log("logShowPaywall ${paywall.placementId}")
    }

    fun restorePurchases(callback: (AdaptyResult<Unit>) -> Unit) {
        callback(error("No purchases to restore"))
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<Unit>) -> Unit) {
        callback(error("No product ${product.vendorProductId} to buy"))
    }

    fun setVariationId(transactionId: String, variationId: String, callback: (AdaptyError?) -> Unit) {
        log("setVariationId $transactionId $variationId")
        callback(null)
    }

    private fun error(message: String): AdaptyResult.Error {
        log(message)
        return AdaptyResult.Error(AdaptyError(if (config == null) "Adapty is not activated" else message))
    }

    private fun log(message: String) {
        if (logLevel == AdaptyLogLevel.NONE) return
        logHandler?.invoke(logLevel, message) ?: Log.d("Adapty", message)
    }
}
