/*
 * Holds a one-time purchase price in micros and derives a two-decimal amount and a currency
 * symbol, which getFormattedPrice joins in the order the given Subscription.PriceFormat picks.
 */
package com.main.purchase_module

import java.util.Currency
import kotlin.math.roundToInt

data class OneTimePayment(
    val id: String,
    val originalFormattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String
) {

    /**
     * Rounds to cents, so 1234567 micros gives 123.4567, then 123, then 1.23.
     */
    val price: Double
        get() = (1.0 * priceAmountMicros / CURRENCY_MICROS * 100).roundToInt() / 100.0

    val currency: String
        get() = Currency.getInstance(priceCurrencyCode).symbol

    fun getFormattedPrice(priceFormat: Subscription.PriceFormat): String {
        return when (priceFormat) {
            Subscription.PriceFormat.CURRENCY_PRICE -> "$currency $price"
            Subscription.PriceFormat.PRICE_CURRENCY -> "$price $currency"
        }
    }

    companion object {

        private const val CURRENCY_MICROS = 1_000_000.0
    }
}
