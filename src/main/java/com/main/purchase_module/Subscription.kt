package com.main.purchase_module

import android.content.Context
import java.util.Currency
import kotlin.math.roundToInt

/**
 * Subscription model that corresponds to subscription products defined in the Google Play Console.
 * */
data class Subscription(
    val id: String,
    val basePlans: List<BasePlan> = emptyList()
) {

    /**
     * BasePlan defined in Google Play Console corresponds to a pricing plan.
     * */
    data class BasePlan(
        val id: String,
        val subscriptionId: String,
        val offers: List<Offer> = emptyList()
    ) {

        /**
         * Returns the base offer.
         *
         * @return first offer that is not a trial period
         */
        val baseOffer: Offer
            get() = offers.first { !it.isTrialPeriod() }

        /**
        * Returns the trial offer.
        *
        * @return first trial offer, or null if there is none
        */
        val trialOffer: Offer?
            get() = offers.firstOrNull { it.isTrialPeriod() }

        /**
         * Returns true if the base plan has a trial period.
         *
         * @return true if the base plan has a trial period.
         */
        fun hasTrialPeriod(): Boolean = trialOffer != null

        /**
         * Returns the available offer.
         *
         * @return available offer
         */
        val availableOffer: Offer
            get() = trialOffer ?: baseOffer


        /**
         * Offer defined in Google Play console that corresponds to a billing period.
         * */
        data class Offer(
            val id: String,
            val token: String,
            val tags: List<String> = emptyList(),
            val originalFormattedPrice: String,
            val priceAmountMicros: Long,
            val priceCurrencyCode: String,
            val billingPeriod: String
        ) {

            /**
             * Returns the price as a double.
             *
             * @return price as a double.
             */
            val price: Double
                get() = (priceAmountMicros / CURRENCY_MICROS * 100.0).roundToInt() / 100.0

            /**
             * Returns the currency symbol corresponding to the offer.
             *
             * @return Currency corresponding to the price
             */
            val currency: String
                get() = Currency.getInstance(priceCurrencyCode).symbol

            /**
             * Formatted price based on [PriceFormat].
             *
             * @see [PriceFormat.PRICE_CURRENCY] the currency goes right after the price.
             * @see [PriceFormat.CURRENCY_PRICE] the currency goes before the price.
             *
             * @param priceFormat Format to be displayed.
             * @return Formatted price.
             * **/
            fun getFormattedPrice(
                context: Context,
                priceFormat: PriceFormat,
                appendPeriod: Boolean
            ): String =
                StringBuilder().apply {
                    when (priceFormat) {
                        // The currency symbol depends on the default locale. Currency.getInstance
                        // throws IllegalArgumentException for an unknown ISO 4217 code.
                        PriceFormat.CURRENCY_PRICE -> {
                            append(currency)
                            append(" ")
                            append(price)
                        }

                        PriceFormat.PRICE_CURRENCY -> {
                            // A Double is appended with its default text form, so 5.0 stays "5.0"
                            // and 4.90 shows as "4.9".
                            append(price)
                            append(" ")
                            append(currency)
                        }
                    }

                    // With appendPeriod set, the output is "price / period", with the period text
                    // coming from BillingPeriodParser.
                    if (appendPeriod) {
                        append(" / ")
                        append(getFormattedPeriod(context))
                    }
                }.toString()

            /**
             * Returns whether the offer is a trial period or not.
             *
             * @return true if the offer is a trial period.
             */
            fun isTrialPeriod(): Boolean = price <= 0

            /**
             * Returns the billing period formatted by [BillingPeriodParser].
             *
             * @return billing period formatted by [BillingPeriodParser].
             */
            fun getFormattedPeriod(context: Context): String = BillingPeriodParser.parse(
                context = context,
                period = billingPeriod
            )

            /**
             * If the offer is a trial period, this function returns its formatted period, otherwise null.
             */
            fun getTrialPeriod(context: Context): String? {
                // A trial is any offer whose rounded price is zero or below. So amounts under
                // 5_000 micros round to 0.0 and also count as trials.
                return if (isTrialPeriod()) {
                    getFormattedPeriod(context = context)
                } else {
                    // Paid offers have no trial period, so callers get null instead of the billing
                    // period.
                    null
                }
            }

            companion object {
                /**
                 * Store prices are in micros. For example, 4_990_000 micros divides to 4.99, and
                 * the price getter rounds it to two decimals.
                 */
                private const val CURRENCY_MICROS = 1_000_000.0
            }
        }
    }

    /**
     * Represents the format that the app is going use to display
     * the subscription price.
     * */
    enum class PriceFormat {
        /**
         * Both formats put a single space between the symbol and the amount.
         */
        CURRENCY_PRICE, PRICE_CURRENCY
    }
}
