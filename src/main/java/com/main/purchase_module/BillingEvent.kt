package com.main.purchase_module

/**
 * What BillingHelper reports to its listeners about a purchase flow.
 */
enum class BillingEvent {
    PURCHASE_COMPLETE, PURCHASE_CANCELLED, PURCHASE_FAILED
}
