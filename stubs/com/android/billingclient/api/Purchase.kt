// Stand-in for Play Billing's Purchase (the library is not served): the fields the app reads. The
// store stand-in owns none; only a test makes one (BillingClient.addOwnedPurchaseForTest).
package com.android.billingclient.api

class Purchase internal constructor(
    val purchaseToken: String,
    val orderId: String?,
    internal val productType: String,
    val purchaseState: Int
) {
    var isAcknowledged: Boolean = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}
