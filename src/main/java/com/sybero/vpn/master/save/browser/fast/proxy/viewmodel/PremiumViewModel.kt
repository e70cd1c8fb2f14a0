/*
 * Holds purchase options registered under string tags and formats prices for a premium screen.
 * Callers add one-time payments and subscription base plans with tags, and setCurrentOffer then
 * picks the product id and offer token for one tag, which callers read back through the
 * properties. The price helpers present a fixed 50 percent limited-offer discount.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import androidx.lifecycle.ViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.round
import com.main.purchase_module.OneTimePayment
import com.main.purchase_module.Subscription

class PremiumViewModel : ViewModel() {

    private val oneTimePayments: ArrayList<Pair<String, OneTimePayment>> = arrayListOf()
    private val basePlans: ArrayList<Pair<String, Subscription.BasePlan>> = arrayListOf()

    var productId: String = ""
        private set

    var offerToken: String = ""
        private set

    fun setCurrentOffer(tag: String) {
        productId = findProductIdByTag(tag)
        offerToken = findOfferTokenByTag(tag)
    }

    fun addOneTimePaymentWithTag(tag: String, oneTimePayment: OneTimePayment) {
        oneTimePayments.add(tag to oneTimePayment)
    }

    fun addBasePlanWithTag(tag: String, offer: Subscription.BasePlan) {
        basePlans.add(tag to offer)
    }

    /**
     * One-time payments are searched before base plans, and for a duplicate tag the first entry
     * added wins. An unknown tag yields an empty id.
     */
    private fun findProductIdByTag(tag: String): String {
        return oneTimePayments.find { it.first == tag }?.let {
            it.second.id
        } ?: basePlans.find { it.first == tag }?.let {
            it.second.subscriptionId
        } ?: ""
    }

    private fun findOfferTokenByTag(tag: String): String {
        // A matching one-time payment yields an empty token, and so does a base plan without an
        // available offer.
        return oneTimePayments.find { it.first == tag }?.let {
            ""
        } ?: basePlans.find { it.first == tag }?.let {
            it.second.availableOffer?.token
        } ?: ""
    }

    fun getDiscountPrice(price: Double, currency: String, period: String): SpannedString {

        if (price <= 0) {
            val span = SpannableStringBuilder()
            span.append("...")
            return SpannedString(span)
        }

        // The given price is treated as already discounted, so the struck-through figure is the
        // pre-discount price: 10.0 becomes 10.0 / 0.5 = 20.0.
        val yearPriceWithDiscount =
            getOriginalPriceAfterDiscount(price).round(2)
        val span = SpannableStringBuilder()
        span.append(
            yearPriceWithDiscount.toString() + " $currency",
            StrikethroughSpan(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.append(" $price $currency $period")
        return SpannedString(span)
    }

    fun getYearPriceByWeek(yearPrice: Double, currency: String): String {
        return if (yearPrice <= 0) {
            "..."
        } else {
            // Spreads the year price over 52 weeks: 104.0 gives "2.00 USD", with the decimal
            // separator taken from the default locale.
            val yearPriceByWeek = yearPrice / 52
            "${String.format("%.2f", yearPriceByWeek)} $currency"
        }
    }

    val limitedOfferDiscount: String get() {
        return "$LIMIT_OFFER_DISCOUNT_PERCENTS%"
    }

    private fun getOriginalPriceAfterDiscount(yearPriceWithDiscount: Double): Double {
        return yearPriceWithDiscount / (1.0 - (LIMIT_OFFER_DISCOUNT_PERCENTS.toDouble() / 100.0))
    }


    companion object {

        private const val LIMIT_OFFER_DISCOUNT_PERCENTS: Int = 50
    }
}
