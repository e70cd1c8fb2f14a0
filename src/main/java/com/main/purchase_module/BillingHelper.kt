package com.main.purchase_module

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap

/**
 * Connects to Play Billing, loads the given in-app and subscription products into
 * [productsStateFlow], launches purchases, acknowledges them and tells the listeners.
 */
internal class BillingHelper(
    context: Context,
    private val inAppProductIds: List<String>,
    private val subscriptionProductIds: List<String>,
    billingListener: BillingListener? = null
) : PurchasesUpdatedListener {

    private val billingListeners = mutableListOf<BillingListener>()

    // Details of every loaded product by id, needed to launch its purchase flow.
    private val productDetails = ConcurrentHashMap<String, ProductDetails>()

    private val _productsStateFlow = MutableStateFlow(Product())
    val productsStateFlow: StateFlow<Product> = _productsStateFlow.asStateFlow()

    private var checkPurchasedCallback: ((Boolean) -> Unit)? = null

    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        billingListener?.let { billingListeners.add(it) }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts(inAppProductIds, BillingClient.ProductType.INAPP)
                    queryProducts(subscriptionProductIds, BillingClient.ProductType.SUBS)
                    checkPurchased()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun addBillingListener(listener: BillingListener) {
        billingListeners.add(listener)
    }

    fun clearBillingListeners() {
        billingListeners.clear()
    }

    fun endClientConnection() {
        billingClient.endConnection()
    }

    /**
     * [callback] gets whether any product is owned, now if connected, else once connected. A
     * failed query calls nothing, so a stored state is not overwritten.
     */
    fun setCheckPurchasedCallback(callback: (Boolean) -> Unit) {
        checkPurchasedCallback = callback
        if (billingClient.isReady) checkPurchased()
    }

    /**
     * An empty [offerToken] buys the product without an offer (one-time products).
     */
    fun launchPurchaseFlow(activity: Activity, productId: String, offerToken: String = "") {
        val details = productDetails[productId]
        if (details == null) {
            notifyListeners(
                BillingEvent.PURCHASE_FAILED,
                "Product $productId is not loaded",
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            )
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        if (offerToken.isNotEmpty()) productParams.setOfferToken(offerToken)
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            notifyListeners(BillingEvent.PURCHASE_FAILED, result.debugMessage, result.responseCode)
        }
    }

    /**
     * Success when the store reports an owned product; Failed when it reports none or cannot
     * answer.
     */
    fun restorePurchases(onResult: (RestoreState) -> Unit) {
        if (!billingClient.isReady) {
            onResult(RestoreState.BillingNotConnected)
            return
        }
        queryOwned { owned ->
            onResult(if (owned == true) RestoreState.Success else RestoreState.Failed)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                // Pending purchases are not paid yet; they come back here once they are.
                purchases.orEmpty().filter { it.isPurchased() }.forEach { acknowledge(it) }

            BillingClient.BillingResponseCode.USER_CANCELED ->
                notifyListeners(BillingEvent.PURCHASE_CANCELLED, billingResult.debugMessage, billingResult.responseCode)

            else ->
                notifyListeners(BillingEvent.PURCHASE_FAILED, billingResult.debugMessage, billingResult.responseCode)
        }
    }

    // Play refunds a purchase that stays unacknowledged, so it counts as complete once acknowledged.
    private fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            notifyListeners(BillingEvent.PURCHASE_COMPLETE, transactionId = purchase.orderId)
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                notifyListeners(BillingEvent.PURCHASE_COMPLETE, transactionId = purchase.orderId)
            } else {
                notifyListeners(BillingEvent.PURCHASE_FAILED, result.debugMessage, result.responseCode)
            }
        }
    }

    private fun notifyListeners(
        event: BillingEvent,
        message: String? = null,
        responseCode: Int? = null,
        transactionId: String? = null
    ) {
        // A copy, since a listener may add or clear listeners while it is called.
        billingListeners.toList().forEach { it.onBillingEvent(event, message, responseCode, transactionId) }
    }

    private fun checkPurchased() {
        val callback = checkPurchasedCallback ?: return
        queryOwned { owned -> owned?.let(callback) }
    }

    /**
     * True when a subscription or one-time product is owned, false when neither is, null when the
     * store could not answer for a type and the other has none.
     */
    private fun queryOwned(onResult: (Boolean?) -> Unit) {
        queryPurchases(BillingClient.ProductType.SUBS) { subs ->
            queryPurchases(BillingClient.ProductType.INAPP) { inApps ->
                val owned = (subs.orEmpty() + inApps.orEmpty()).any { it.isPurchased() }
                onResult(if (owned || (subs != null && inApps != null)) owned else null)
            }
        }
    }

    private fun queryPurchases(productType: String, onResult: (List<Purchase>?) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            onResult(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
        }
    }

    private fun queryProducts(productIds: List<String>, productType: String) {
        // Play rejects a query with an empty product list.
        if (productIds.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            detailsList.forEach { productDetails[it.productId] = it }
            _productsStateFlow.update { product ->
                if (productType == BillingClient.ProductType.INAPP) {
                    product.copy(oneTimePayments = detailsList.mapNotNull { it.toOneTimePayment() })
                } else {
                    product.copy(subscriptions = detailsList.map { it.toSubscription() })
                }
            }
        }
    }

    private fun ProductDetails.toOneTimePayment(): OneTimePayment? =
        oneTimePurchaseOfferDetails?.let {
            OneTimePayment(
                id = productId,
                originalFormattedPrice = it.formattedPrice,
                priceAmountMicros = it.priceAmountMicros,
                priceCurrencyCode = it.priceCurrencyCode
            )
        }

    private fun ProductDetails.toSubscription(): Subscription = Subscription(
        id = productId,
        basePlans = subscriptionOfferDetails.orEmpty().groupBy { it.basePlanId }.map { (basePlanId, offers) ->
            Subscription.BasePlan(
                id = basePlanId,
                subscriptionId = productId,
                // The base plan's own offer (no offer id) first, so it is the plan's baseOffer.
                offers = offers.sortedBy { it.offerId != null }.map { it.toOffer() }
            )
        }
    )

    // An offer is priced by its first phase, the one paid first: free for a trial offer.
    private fun ProductDetails.SubscriptionOfferDetails.toOffer(): Subscription.BasePlan.Offer {
        val phase = pricingPhases.pricingPhaseList.first()
        return Subscription.BasePlan.Offer(
            id = offerId ?: basePlanId,
            token = offerToken,
            tags = offerTags,
            originalFormattedPrice = phase.formattedPrice,
            priceAmountMicros = phase.priceAmountMicros,
            priceCurrencyCode = phase.priceCurrencyCode,
            billingPeriod = phase.billingPeriod
        )
    }
}
