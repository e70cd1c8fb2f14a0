/*
 * Reads the billing client's current purchases and stores the resulting premium state in the local
 * database. restore checks subscriptions first, then in-app products, and stops at the first kind
 * that holds a purchased item. Both restore and update launch on one shared IO scope, so they
 * return at once and the database write happens later.
 */
package com.main.purchase_module

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.main.database.AppDatabase
import com.main.database.Prem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdatePurchaseStatusUseCase (
    private val appDatabase: AppDatabase
) {
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    fun restore(billingClient: BillingClient) {
        scope.launch {
            val purchaseHistoryResultSub = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            // A purchased subscription takes priority, so the in-app query never runs.
            if (hasCompletedPurchase(purchaseHistoryResultSub.purchasesList)) {
                update(prIsNeeded = false, subIsActive = true)
                return@launch
            }
            val purchaseHistoryResultProd = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            if (hasCompletedPurchase(purchaseHistoryResultProd.purchasesList)) {
                update(prIsNeeded = false, subIsActive = false)
                return@launch
            }

            // Reached when neither list has a PURCHASED item, for example when both are empty or
            // hold only pending purchases.
            update(prIsNeeded = true, subIsActive = false)
        }
    }

    /**
     * A null list counts as empty, and pending purchases do not count.
     */
    private fun hasCompletedPurchase(purchases: List<Purchase>?): Boolean =
        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    fun update(prIsNeeded: Boolean, subIsActive: Boolean) {
        scope.launch {
            // Every write uses prem 0 with the given flags.
            appDatabase.premDao().updatePrem(
                Prem(
                    prem = 0,
                    prIsNeeded = prIsNeeded,
                    subIsActive = subIsActive
                )
            )
        }
    }
}
