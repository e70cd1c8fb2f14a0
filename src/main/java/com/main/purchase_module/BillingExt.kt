/*
 * Extension helpers that read a subscription product's offers for one base plan and turn its
 * pricing phases into display data: free-trial days, billing period, a per-week price string and
 * string-resource ids. Each helper filters offers by base plan id and flattens their phases in
 * order. The three resource helpers all go through getBillingPeriod, so they agree on the period.
 */
package com.main.purchase_module

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * True only for the PURCHASED state, so pending purchases give false.
 */
internal fun Purchase.isPurchased() = purchaseState == Purchase.PurchaseState.PURCHASED

internal fun ProductDetails.getTrialInfo(basePlanSku: String): TrialInfo {
    // Scans the phases in order and takes the first free one whose period parses as a day count.
    return subscriptionOfferDetails?.filter { it.basePlanId == basePlanSku }?.flatMap { it.pricingPhases.pricingPhaseList }?.firstNotNullOfOrNull {
        if (it.priceAmountMicros == 0L && it.billingPeriod.startsWith("P")) {
            // Strips the P and D letters, so "P7D" gives 7, while "P1W" leaves "1W", which does
            // not parse, so that phase is skipped.
            it.billingPeriod.replace("P", "").replace("D", "").toIntOrNull()
        } else {
            null
        }
    }?.let {
        // No offers, no matching plan or no parsable free phase all end in TrialInfo(null).
        TrialInfo(it)
    } ?: TrialInfo(null)
}

internal fun ProductDetails.getBillingPeriod(basePlan: String): BillingPeriod {
    // Takes the period of the first paid phase, so a leading free trial is passed over; no offers,
    // no matching plan or no paid phase give UNKNOWN.
    return subscriptionOfferDetails
        ?.filter { it.basePlanId == basePlan }
        ?.fold(arrayListOf<ProductDetails.PricingPhase>()) { pricingPhaseList, subscriptionOfferDetails ->
            pricingPhaseList.apply {
                addAll(subscriptionOfferDetails.pricingPhases.pricingPhaseList)
            }
        }
        ?.firstOrNull { it.priceAmountMicros > 0 }?.run {
            when {
                // Matches by prefix, and any period outside these five, such as "P2W", maps to
                // UNKNOWN.
                billingPeriod.startsWith("P1W") -> BillingPeriod.WEEKLY
                billingPeriod.startsWith("P1M") -> BillingPeriod.MONTHLY
                billingPeriod.startsWith("P1Y") -> BillingPeriod.ANNUAL
                billingPeriod.startsWith("P6M") -> BillingPeriod.HALF_YEAR
                billingPeriod.startsWith("P3M") -> BillingPeriod.THREE_MONTH
                else -> BillingPeriod.UNKNOWN
            }
        } ?: BillingPeriod.UNKNOWN
}
/**
 * Divides the first paid phase's micros by the weeks in its period using integer division, then
 * formats two decimals and the currency code; P1M at 12_000_000 micros gives 3_000_000, shown as
 * "3.00 EUR". It returns null when there is no paid phase.
 */
internal fun ProductDetails.getWeeklyPrice(basePlanSku: String): String? {
    return subscriptionOfferDetails
        ?.filter { it.basePlanId == basePlanSku }
        ?.fold(arrayListOf<ProductDetails.PricingPhase>()) { pricingPhaseList, offerDetails ->
            pricingPhaseList.apply {
                addAll(offerDetails.pricingPhases.pricingPhaseList)
            }
        }
        ?.firstOrNull { it.priceAmountMicros > 0 }
        ?.let { phase ->
            val weeklyPrice = when {
                // For an unlisted period, the else branch returns null from the whole function,
                // not just from the let block.
                phase.billingPeriod.startsWith("P1W") -> phase.priceAmountMicros
                phase.billingPeriod.startsWith("P1M") -> phase.priceAmountMicros / 4
                phase.billingPeriod.startsWith("P3M") -> phase.priceAmountMicros / 13
                phase.billingPeriod.startsWith("P6M") -> phase.priceAmountMicros / 26
                phase.billingPeriod.startsWith("P1Y") -> phase.priceAmountMicros / 52
                else -> return null
            }
            // Uses the default locale, so the decimal separator follows the device.
            return String.format(
                "%.2f %s",
                weeklyPrice / 1_000_000.0,
                phase.priceCurrencyCode
            )
        }
}
internal fun ProductDetails.getAfterTrialStringRes(basePlanSku: String): Int {
    // Any period not listed, including UNKNOWN, falls back to R.string._s.
    return when (getBillingPeriod(basePlanSku)) {
        BillingPeriod.MONTHLY -> R.string.then_s_month
        BillingPeriod.ANNUAL -> R.string.then_s_year
        BillingPeriod.WEEKLY -> R.string.then_s_week
        BillingPeriod.THREE_MONTH -> R.string.then_s_3_month
        BillingPeriod.HALF_YEAR -> R.string.then_s_6_month
        else -> R.string._s
    }
}

internal fun ProductDetails.getPriceBillingPeriodStringRes(basePlanSku: String): Int {
    // Any period not listed, including UNKNOWN, falls back to R.string._s.
    return when (getBillingPeriod(basePlanSku)) {
        BillingPeriod.MONTHLY -> R.string._slash_month
        BillingPeriod.ANNUAL -> R.string._slash_year
        BillingPeriod.WEEKLY -> R.string._slash_week
        BillingPeriod.THREE_MONTH -> R.string._slash_3_month
        BillingPeriod.HALF_YEAR -> R.string._slash_6_month
        else -> R.string._s
    }
}

internal fun ProductDetails.getBillingPeriodStringRes(basePlanSku: String): Int {
    // Any period not listed, including UNKNOWN, falls back to R.string._s.
    return when (getBillingPeriod(basePlanSku)) {
        BillingPeriod.MONTHLY -> R.string.month
        BillingPeriod.ANNUAL -> R.string.year
        BillingPeriod.WEEKLY -> R.string.week
        BillingPeriod.THREE_MONTH -> R.string._3_month
        BillingPeriod.HALF_YEAR -> R.string._6_month
        else -> R.string._s
    }
}
