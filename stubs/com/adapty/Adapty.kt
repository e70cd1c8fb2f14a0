// Stand-in for the Adapty SDK (not served): the members the app's AdaptyImpl calls. It activates,
// knows no paywalls (getPaywall answers an error, so each placement gets its default screen), and
// has no products, purchases or profile to restore. Only a test's own call (addPaywallForTest) can
// give it a paywall for a placement.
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
    private val paywalls = mutableMapOf<String, AdaptyPaywall>()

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
        val paywall = synchronized(paywalls) { paywalls[placementId] }
        callback(if (paywall == null) error("No paywall for placement $placementId") else AdaptyResult.Success(paywall))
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

    /** Test hook: getPaywall answers [placementId] with this paywall from now on. */
    fun addPaywallForTest(placementId: String, variationId: String, remoteConfigJson: String) {
        val paywall = AdaptyPaywall(placementId, variationId, AdaptyPaywall.RemoteConfig(remoteConfigJson))
        synchronized(paywalls) { paywalls[placementId] = paywall }
    }

    /** Test hook: forget the paywalls earlier hooks gave. */
    fun resetForTest() {
        synchronized(paywalls) { paywalls.clear() }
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
