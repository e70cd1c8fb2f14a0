/*
 * Wraps the Play Billing client to load product prices, start purchase flows and react to their
 * results. On construction it connects, calls the use case's restore, posts subscription and
 * one-time product prices into LiveData fields, and completes praise with the subId price.
 * createPurchase checks the stored Prem row, keeps the caller's callback in currentAction,
 * reconnects and launches the flow for one product id. Results come back through
 * onPurchasesUpdated, which acknowledges new purchases, updates status through the use case, runs
 * and clears currentAction, and logs an analytics purchase event.
 */
package com.main.purchase_module

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.main.database.AppDatabase
import com.main.database.Prem
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseService(
    context: Context,
    private val database: AppDatabase,
    private val updatePurchaseStatusUseCase: UpdatePurchaseStatusUseCase
) : PurchasesUpdatedListener,AcknowledgePurchaseResponseListener{
    /**
     * Callback from the latest createPurchase call that got past prIsNeeded. handleDialog runs it
     * once after a purchase or an already-owned result, then sets it to null, so a later result
     * with no new call runs nothing.
     */
    var currentAction:(()->Unit)? = null
    /**
     * Main-dispatcher scope for createPurchase; its Job is not cancelled anywhere here, so it
     * lasts as long as this single instance.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * This service is registered as the purchases listener, so every result from any launched flow
     * arrives in onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Product ids queried from the store; subTrial is used only by createPurchase, not by the
     * price lookup in init.
     */
    companion object{
        const val onboardPurchase = "onboardpurch"
        const val subId = "sub_id"
        const val newSub = "new_sub"
        const val subTrial = "sub_trial"
    }
    /**
     * Price of the onboardPurchase one-time product; posted with postValue because it is set from
     * a billing callback.
     */
    val priseSubLiveData = MutableLiveData<String?>()
    /**
     * Price of the subId subscription, also read back as the analytics price in handlePurchase.
     */
    val priseLiveData = MutableLiveData<String?>()
    /**
     * Price of the newSub subscription.
     */
    val successPriceLiveData = MutableLiveData<String?>()

    /**
     * Completed with the subId price. A CompletableDeferred ignores later complete calls, so
     * awaiting code gets the first price found; if setup fails or subId is not returned, it never
     * completes.
     */
    val praise = CompletableDeferred<String?>()
    init {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Prices load only on a successful connection; on any other code the
                        // LiveData fields stay null.
                        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                            updatePurchaseStatusUseCase.restore(billingClient)

                            val skuList = mutableListOf(subId,newSub)
                            val params = SkuDetailsParams.newBuilder()
                                .setSkusList(skuList)
                                .setType(BillingClient.SkuType.SUBS)
                            // Subscriptions and the one-time product need separate queries because
                            // one SkuDetailsParams carries a single SkuType.
                            billingClient.querySkuDetailsAsync(params.build()) { result, skuDetailsList ->
                                skuDetailsList?.forEach {
                                    if (it.sku == subId) {
                                        praise.complete(it.price)
                                        priseLiveData.postValue(it.price)
                                    }
                                    if (it.sku == newSub){
                                        successPriceLiveData.postValue(it.price)
                                    }
                                }
                            }

                            val skuListInApp = mutableListOf(onboardPurchase)
                            val paramsInApp = SkuDetailsParams.newBuilder()
                                .setSkusList(skuListInApp)
                                .setType(BillingClient.SkuType.INAPP)
                            billingClient.querySkuDetailsAsync(paramsInApp.build()) { result, skuDetailsList ->
                                skuDetailsList?.forEach {
                                    Log.d("tagDataSet","it.sku  ${it.sku}")
                                    if (it.sku == onboardPurchase) {
                                        priseSubLiveData.postValue(it.price)
                                    }
                                }
                            }
                        }
                    }
                    override fun onBillingServiceDisconnected() {

                    }
                })

    }

    private val firebaseAnalytics = Firebase.analytics

    /**
     * Sends a standard analytics purchase event with the item id, price and raw purchase JSON as
     * content.
     */
    private fun firebaseLogPr(prId:String,pr:String,otherData:String){
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,prId)
        bundle.putString(FirebaseAnalytics.Param.PRICE,pr)
        bundle.putString(FirebaseAnalytics.Param.CONTENT,otherData)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,bundle)
    }


    /**
     * Reads the stored Prem row on the IO dispatcher and returns its prIdNeeded flag; when no row
     * exists, a Prem() built with its defaults is used instead.
     */
    suspend fun prIsNeeded():Boolean{

       return withContext(Dispatchers.IO){
            database.premDao().getPrem()?:Prem()
        }.prIdNeeded
    }


    fun createPurchase(activity: Activity,
                       trial:Boolean,
                       afterSuccess:Boolean = false,fromOnBoard:Boolean = false,action:() ->Unit) {
        coroutineScope.launch{
            // When the flag is false nothing happens: no connection, no flow, and the action is
            // neither stored nor run.
            if (!prIsNeeded()) return@launch
            currentAction = action
            // Opens a new connection for each purchase request, then queries and launches from
            // inside its setup callback.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                        // Later flags win: fromOnBoard overrides afterSuccess, which overrides
                        // trial. For example, trial=true with afterSuccess=true gives newSub.
                        var skuId = if (trial) subTrial else subId
                        if (afterSuccess) skuId = newSub
                        if (fromOnBoard)     skuId = onboardPurchase
                        val skuList = mutableListOf(skuId)
                        val params = SkuDetailsParams.newBuilder()
                            .setSkusList(skuList)
                            .setType(if (fromOnBoard) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS)
                        billingClient.querySkuDetailsAsync(params.build()) { result, skuDetailsList ->
                            skuDetailsList?.forEach {
                                // Only the detail matching the requested id opens the billing
                                // screen; if the store returns no match, no screen opens and
                                // currentAction stays set.
                                if (it.sku == skuId) {
                                    val billingParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(it)
                                        .build()
                                    billingClient.launchBillingFlow(activity, billingParams)
                                }
                            }
                        }
                    }
                }
                override fun onBillingServiceDisconnected() {

                }
            })
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Codes other than these two, such as a user cancel, do nothing here and leave
        // currentAction set.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only the first purchase in the list is handled; any others in the same update
                // are not processed.
                if (!purchases.isNullOrEmpty()) {
                    handlePurchase(purchases.first())
                }
            }
            // An owned product is treated like a completed purchase: status is updated and the
            // pending action runs, with no acknowledgement sent.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                updatePurchaseStatusUseCase.update(false,true)
                handleDialog()
            }
        }
    }

    private fun handleDialog() {
        currentAction?.apply { invoke() }
        currentAction = null
    }

    private fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Purchases already acknowledged skip everything, including the action and the
                // analytics event.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Acknowledgement is asynchronous and its result goes to
                    // onAcknowledgePurchaseResponse; the status update and action run right away
                    // without waiting for it.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,this)
                    updatePurchaseStatusUseCase.update(false,true)
                    handleDialog()
                    // The price sent is the subId price from priseLiveData whatever product was
                    // bought, or the literal "empty" while it is unset.
                    firebaseLogPr(purchase.orderId, priseLiveData.value ?: "empty",purchase.originalJson)
                }
            }
            // Pending purchases get no status update, action or event at this point.
            Purchase.PurchaseState.PENDING -> {

            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {

            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }
}
