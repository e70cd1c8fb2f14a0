/*
 * Defines a closed set of placements, each tied to a fixed string id. fromId turns a raw id back
 * into one of these objects.
 */
package com.main.purchase_module.adapty.paywalls

import java.io.Serializable

/**
 * Because each subclass is a data object, a deserialized copy still compares equal to its
 * singleton.
 */
sealed class AdaptyPlacement(
    val id: String,
) : Serializable {

    companion object {
        private const val PLACEMENT_MAIN_KEY = "main"
        private const val PLACEMENT_MAIN_TEST_KEY = "main_test"
        private const val PLACEMENT_ONBOARDING_KEY = "onboarding"
        private const val PLACEMENT_ONBOARDING_TEST_KEY = "onboarding_test"
        private const val PLACEMENT_SPECIAL_OFFER_KEY = "special_offer"
        private const val PLACEMENT_SPECIAL_OFFER_TEST_KEY = "special_offer_test"

        /**
         * Only these three objects can ever be returned by fromId.
         */
        private fun getPlacements() = listOf(
            Onboarding,
            InApp,
            OnboardingSpecialOffer
        )

        /**
         * Scans for an exact, case-sensitive match. For example, "main" gives InApp, while a null
         * or unknown id gives null.
         */
        fun fromId(id: String?): AdaptyPlacement? {
            for (placement in getPlacements()) {
                if (placement.id == id) {
                    return placement
                }
            }
            return null
        }
    }

    data object InApp: AdaptyPlacement(
        id = PLACEMENT_MAIN_KEY,
    )

    data object Onboarding: AdaptyPlacement(
        id = PLACEMENT_ONBOARDING_KEY,
    )

    data object OnboardingSpecialOffer: AdaptyPlacement(
        id = PLACEMENT_SPECIAL_OFFER_KEY,
    )
}
