/*
 * Three singleton outcomes, so a when over RestoreState can be exhaustive.
 */
package com.main.purchase_module

sealed class RestoreState {
    object BillingNotConnected: RestoreState()
    object Success: RestoreState()
    object Failed: RestoreState()
}
