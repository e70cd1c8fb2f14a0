/*
 * Callback through which billing events are reported, with optional details.
 */
package com.main.purchase_module

internal interface BillingListener {
    fun onBillingEvent(
        event: BillingEvent,
        message: String? = null,
        responseCode: Int? = null,
        transactionId: String? = null
    )
}
