/*
 * Maps known paywall id strings to enum constants. from returns the first constant whose id equals
 * the input.
 */
package com.main.purchase_module.adapty.paywalls

enum class PaywallId(
    val id: String?,
) {
    MAIN_YEAR_TRIAL("main_year_trial"),
    ONBOARDING_WEEK_TRIAL("onboarding_week_trial"),
    UNIFIED_PAYWALL("onb_toggle_280125"),
    NO_PAYWALL("no_paywall"),
    UNKNOWN(null),
    ;

    companion object {
        /**
         * A null input matches UNKNOWN, whose id is null. An unmatched non-null string gives null,
         * not UNKNOWN.
         */
        fun from(id: String?): PaywallId? {
            return entries.find { it.id == id }
        }
    }
}
