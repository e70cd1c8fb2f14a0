// Stand-in for Play Billing's BillingClient (the library is not served): only what the app's
// BillingHelper calls. It connects at once, knows no products and no purchases, and every purchase
// flow ends unpaid (the user cancelled). Only a test's own call (the *ForTest hooks) can give it a
// product or an owned purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient(listener)
    }

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) {
            listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
            return
        }
        val found = synchronized(products) {
            products.filter { details ->
                params.productList.any { it.productId == details.productId && it.productType == details.productType }
            }
        }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found)
    }

    /** The flow "opens" and the buyer leaves it without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User cancelled"), null)
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = synchronized(purchases) { purchases.firstOrNull { it.purchaseToken == params.purchaseToken } }
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.ITEM_NOT_OWNED))
            return
        }
        purchase.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) {
            listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
            return
        }
        val owned = synchronized(purchases) { purchases.filter { it.productType == params.productType } }
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned)
    }

    companion object {
        private val products = mutableListOf<ProductDetails>()
        private val purchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /** Test hook: the store offers [details] from now on. */
        @JvmStatic
        fun addProductForTest(details: ProductDetails) {
            synchronized(products) { products.add(details) }
        }

        /** Test hook: the store reports a paid, unacknowledged purchase of [productId]. */
        @JvmStatic
        fun addOwnedPurchaseForTest(productId: String, productType: String): Purchase {
            val purchase = Purchase(
                purchaseToken = "$productType:$productId",
                orderId = "order:$productId",
                productType = productType,
                purchaseState = Purchase.PurchaseState.PURCHASED
            )
            synchronized(purchases) { purchases.add(purchase) }
            return purchase
        }

        /** Test hook: forget the products and purchases earlier hooks gave. */
        @JvmStatic
        fun resetForTest() {
            synchronized(products) { products.clear() }
            synchronized(purchases) { purchases.clear() }
        }
    }
}
