/*
 * Carries a trial's free-day count as a nullable Int.
 */
package com.main.purchase_module

data class TrialInfo(
    val daysFree: Int?
)
