// Stand-in for Play Billing's ProductDetails (the library is not served): the fields the app reads.
// The store stand-in knows no products; only a test builds one (BillingClient.addProductForTest).
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null
) {
    class OneTimePurchaseOfferDetails(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String
    )

    class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val offerTags: List<String>,
        val pricingPhases: PricingPhases
    )

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String
    )
}
