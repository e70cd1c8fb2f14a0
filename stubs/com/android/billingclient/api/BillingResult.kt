// Stand-in for Play Billing's BillingResult (the library is not served): a response code and its
// message.
package com.android.billingclient.api

class BillingResult internal constructor(
    val responseCode: Int,
    val debugMessage: String = ""
)
