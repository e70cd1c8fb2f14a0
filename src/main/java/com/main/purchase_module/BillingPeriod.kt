/*
 * Subscription billing periods read from pricing phases; UNKNOWN covers unrecognized ones.
 */
package com.main.purchase_module

enum class BillingPeriod {
    UNKNOWN, WEEKLY, MONTHLY, HALF_YEAR, ANNUAL, THREE_MONTH
}
