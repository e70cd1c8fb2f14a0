/*
 * Turns an ISO 8601 period such as "P3D" into localized text by splitting it into its first
 * letter, middle number and last unit letter. Days, weeks and months go through plural resources
 * with the number as quantity. Years use a single string, and any other unit gives an empty
 * string.
 */
package com.main.purchase_module

import android.content.Context

object BillingPeriodParser {
    private const val PER = "P"
    private const val DAY = "D"
    private const val WEEK = "W"
    private const val MONTH = "M"
    private const val YEAR = "Y"


    fun parse(context: Context, period: String): String {
        return parsePeriod(context, period)
    }

    /**
     * The period needs at least two characters, or substring throws; "P3D" gives number 3 and unit
     * "D".
     */
    private fun parsePeriod(context: Context, period: String): String {
        val number = getPeriodNumber(period)
        val res = context.resources
        val unit = getPeriodUnit(period)
        return when (unit) {
            // A non-numeric middle, as in "PXD", picks the plural form for quantity 0.
            DAY -> res.getQuantityString(R.plurals.unit_days, number ?: 0, number)
            WEEK -> res.getQuantityString(R.plurals.unit_weeks, number ?: 0, number)
            MONTH -> res.getQuantityString(R.plurals.unit_months, number ?: 0, number)
            YEAR -> res.getString(R.string.unit_years)
            else -> ""
        }
    }

    private fun isValidPeriod(period: String): Boolean {
        return validatePeriod(period)
    }

    /**
     * Needs a P header, a numeric middle and one of the four unit letters, so "P2W" passes and
     * "P2H" fails.
     */
    private fun validatePeriod(period: String): Boolean {
        val header = getPeriodHeader(period)
        val number = getPeriodNumber(period)
        val unit = getPeriodUnit(period)
        if (header != PER) return false
        if (number == null) return false
        if (!unit.containAnyOf(DAY, WEEK, MONTH, YEAR)) return false
        return true
    }

    private fun getPeriodHeader(period: String): String {
        return period.substring(0, 1)
    }

    private fun getPeriodNumber(period: String): Int? {
        // A two-character period such as "PD" leaves an empty middle, which gives null.
        return period.substring(1, period.length - 1).toIntOrNull()
    }

    private fun getPeriodUnit(period: String): String {
        return period.substring(period.length - 1)
    }

    private fun String.containAnyOf(vararg any: String): Boolean {
        any.forEach {
            if (this == it) return true
        }
        return false
    }
}
