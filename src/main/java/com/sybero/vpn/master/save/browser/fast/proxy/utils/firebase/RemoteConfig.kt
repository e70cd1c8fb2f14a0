/*
 * Reads boolean feature flags from Firebase Remote Config into companion-object fields that the
 * rest of the app reads statically. Constructing an instance applies a one-hour minimum fetch
 * interval and then starts four separate fetchAndActivate requests. Each completion listener
 * copies only its own keys, and only when its task succeeds. Until a listener has run, or if its
 * task fails, the matching flags keep their false defaults, so readers must cope with false early
 * in the app's life.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RemoteConfig {
    private val remoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        // Seconds between real network fetches; a fetch requested sooner than this is served from
        // the cached values rather than from the backend.
        minimumFetchIntervalInSeconds = 3_600
    }

    companion object {
        private const val KEY_CHRISTMAS_MODE = "christmas_sale"
        private const val KEY_ONBOARD_PAYWALL_ANNUAL = "onboard_paywall_annual"
        private const val KEY_ADAPTIVE_BANNER = "adaptive_banner_enabled"
        private const val KEY_ONBOARDING_PAYWALL = "onboarding_paywall_disabled"
        private const val KEY_ALL_ONBOARDING_SLIDES = "all_onboarding_slides"
        private const val NEW_YEAR_DATE = "2024-01-01"
        /**
         * Set only by fetchChristmasMode: it stays false until that fetch succeeds, and is forced
         * to false once the current date is past NEW_YEAR_DATE.
         */
        var isChristmasMode: Boolean = false
            private set
        /**
         * Unlike the private-set flags, this one and isAllOnboardingSlides can also be assigned
         * from outside, and a later successful fetch overwrites such an assignment.
         */
        var isOnboardingPaywallAnnual: Boolean = false

        var isAdaptiveBanner = false  //True: adaptive banners, False: native
            private set
        var isOnboardingPaywall = false
            private set
        var isAllOnboardingSlides = false
    }

    init {
        fetch()
    }

    private fun fetch() {
        // The returned task is not awaited, so the fetches below start right away.
        remoteConfig.setConfigSettingsAsync(configSettings)
        fetchChristmasMode()
        fetchOnboardingPaywallState()
        fetchNativeOrAdaptiveBannerAdType()
        fetchOnboardingSlides()
    }

    private fun fetchChristmasMode() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // After the cut-off date, the remote value is ignored and Christmas mode stays
                    // off whatever the key says.
                    isChristmasMode = if (isNewYear(getCurrentDate())) {
                        false
                    } else {
                        remoteConfig.getBoolean(KEY_CHRISTMAS_MODE)
                    }
                    // Read in the same listener, so this flag updates only when this particular
                    // fetch succeeds.
                    isOnboardingPaywallAnnual = remoteConfig.getBoolean(KEY_ONBOARD_PAYWALL_ANNUAL)
                }
            }
    }

    private fun fetchOnboardingPaywallState() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    isOnboardingPaywall = remoteConfig.getBoolean(KEY_ONBOARDING_PAYWALL)
                }
            }
    }

    private fun fetchNativeOrAdaptiveBannerAdType() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    isAdaptiveBanner = remoteConfig.getBoolean(KEY_ADAPTIVE_BANNER)
                }
            }
    }

    private fun fetchOnboardingSlides() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    isAllOnboardingSlides = remoteConfig.getBoolean(KEY_ALL_ONBOARDING_SLIDES)
                }
            }
    }

    /**
     * Formats today in the device time zone as yyyy-MM-dd so that it can be compared as text with
     * NEW_YEAR_DATE.
     */
    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return dateFormat.format(calendar.time)
    }

    /**
     * Zero-padded yyyy-MM-dd strings sort in the same order as the dates they name, so a plain
     * string comparison works; the cut-off day itself compares as 0 and so still counts as not
     * past it.
     */
    private fun isNewYear(currentDate: String): Boolean {
        return currentDate.compareTo(NEW_YEAR_DATE) > 0
    }
}
