@file:JvmName("ProductKt")

package com.main.purchase_module

import android.content.Context

/**
 * Returns the first [Subscription] matching the given [id] from the [Product.subscriptions].
 *
 * @param id The ID of the subscription to retrieve.
 * @return The matching [Subscription] or `null` if no match is found.
 */
fun Product.getSubscription(id: String): Subscription? {
    // If several subscriptions share an id, the later ones are never returned; an empty list gives
    // null.
    return subscriptions.find { it.id == id }
}

/**
 * Returns the first [OneTimePayment] matching the given [id] from the [Product.oneTimePayments].
 *
 * @param id The ID of the one-time payment to retrieve.
 * @return The matching [OneTimePayment] or `null` if no match is found.
 */
fun Product.getOneTimePayment(id: String): OneTimePayment? {
    return oneTimePayments.find { it.id == id }
}

/**
 * Returns the formatted price of the [OneTimePayment] if not null; otherwise, returns [defaultValue].
 *
 * @param defaultValue The value to return if the [OneTimePayment] is null.
 * @param priceFormat The format for displaying the price. Defaults to [Subscription.PriceFormat.PRICE_CURRENCY].
 * @return The formatted price string or [defaultValue].
 */
fun OneTimePayment?.getPrice(
    defaultValue: String,
    priceFormat: Subscription.PriceFormat = Subscription.PriceFormat.PRICE_CURRENCY
): String {
    // A null receiver gives defaultValue; a non-null payment with an unknown currency code still
    // throws.
    return this?.getFormattedPrice(priceFormat) ?: defaultValue
}

/**
 * Returns the numeric price of the [OneTimePayment] if not null; otherwise, returns [defaultValue].
 *
 * @param defaultValue The value to return if the [OneTimePayment] is null. Defaults to 0.0.
 * @return The numeric price or [defaultValue].
 */
fun OneTimePayment?.getPrice(defaultValue: Double = 0.0): Double {
    // With the 0.0 default, a missing payment cannot be told apart from a free one.
    return this?.price ?: defaultValue
}

/**
 * Returns the currency symbol of the [OneTimePayment] if not null; otherwise, returns [defaultValue].
 *
 * @param defaultValue The value to return if the [OneTimePayment] is null. Defaults to "...".
 * @return The currency symbol or [defaultValue].
 */
fun OneTimePayment?.getCurrency(defaultValue: String = "..."): String {
    return this?.currency ?: defaultValue
}

/**
 * Returns the first [Subscription.BasePlan] matching the given [id] from the [Subscription.basePlans].
 *
 * @param id The ID of the base plan to retrieve.
 * @return The matching [Subscription.BasePlan] or `null` if no match is found.
 */
fun Subscription?.getBasePlane(id: String): Subscription.BasePlan? {
    // Null both when the subscription is null and when no plan has this id.
    return this?.basePlans?.find { it.id == id }
}

/**
 * Returns the formatted price of the base offer in the given [Subscription.BasePlan].
 * Returns [defaultValue] if the price is unavailable.
 *
 * @param context The context to format the price string.
 * @param defaultValue The value to return if the price is unavailable.
 * @param priceFormat The format for displaying the price. Defaults to [Subscription.PriceFormat.PRICE_CURRENCY].
 * @param appendPeriod Whether to append the period to the price string. Defaults to false.
 * @return The formatted price string or [defaultValue].
 */
fun Subscription.BasePlan?.getPrice(
    context: Context,
    defaultValue: String,
    priceFormat: Subscription.PriceFormat = Subscription.PriceFormat.PRICE_CURRENCY,
    appendPeriod: Boolean = false
): String {
    // A null plan or null baseOffer gives defaultValue; formatting itself is left to the offer.
    return this?.baseOffer?.getFormattedPrice(context, priceFormat, appendPeriod) ?: defaultValue
}

/**
 * Returns the numeric price of the base offer in the given [Subscription.BasePlan].
 * Returns [defaultValue] if the price is unavailable.
 *
 * @param defaultValue The value to return if the price is unavailable. Defaults to 0.0.
 * @return The numeric price or [defaultValue].
 */
fun Subscription.BasePlan?.getPrice(defaultValue: Double = 0.0): Double {
    // As with the one-time price, the 0.0 default hides whether the offer exists.
    return this?.baseOffer?.price ?: defaultValue
}

/**
 * Returns the currency symbol of the base offer in the given [Subscription.BasePlan].
 * Returns [defaultValue] if the currency is unavailable.
 *
 * @param defaultValue The value to return if the currency is unavailable. Defaults to "...".
 * @return The currency symbol or [defaultValue].
 */
fun Subscription.BasePlan?.getCurrency(defaultValue: String = "..."): String {
    // The "..." default marks a missing offer, not a currency.
    return this?.baseOffer?.currency ?: defaultValue
}
