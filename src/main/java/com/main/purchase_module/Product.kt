package com.main.purchase_module

/**
 * Represents the product.
 */
data class Product(
    val oneTimePayments: List<OneTimePayment> = emptyList(),
    val subscriptions: List<Subscription> = emptyList()
)
