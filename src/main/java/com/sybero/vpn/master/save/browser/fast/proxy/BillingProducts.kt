/*
 * Holds two fixed lists of Play product ids, one for one-time products and one for subscriptions.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

/**
 * Play product ids the app's screens buy and show prices for.
 */
object BillingProducts {
    /**
     * One-time product ids, to be queried with the in-app product type.
     */
    val INAPP = listOf(
        "onboard_forever_060624",
        "main_forever_271224",
        "christmas_sale_141223"
    )

    /**
     * Subscription ids, to be queried with the subscription product type.
     */
    val SUBSCRIPTIONS = listOf(
        "onboard_week_trial",
        "onboard_year_trial",
        "onboarding_year_120923",
        "main_month_120923",
        "main_trial_year_120923",
        "main_week_trial_271224",
        "special_offer_year_50_notrial",
        "test_main_year_trial151123",
        "test_main_month_notrial151123"
    )
}
