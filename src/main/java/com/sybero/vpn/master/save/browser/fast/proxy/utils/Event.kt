/*
 * Holds the analytics event names used across the app, plus one call that passes a tag to the
 * app's firebaseEventSender. Screens call sendEvent with one of the EventName constants. Because
 * the constants are compile-time strings, each use site sends exactly the same spelling. The
 * strings themselves are what gets recorded, not the Kotlin names: a constant can be renamed
 * safely, but changing its value starts a separate event in reports.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import com.sybero.vpn.master.save.browser.fast.proxy.App

object Event {

    /**
     * Takes any string; no check ties eventTag to the constants below.
     */
    fun sendEvent(eventTag: String) {
        // Creates an App instance and hands the tag unchanged to its firebaseEventSender; there is
        // no batching or retry here.
        App().firebaseEventSender.sendEvent(eventTag)
    }

    object EventName {
        /**
         * The one value written in camel case; unlike the others, it contains no underscores.
         */
        const val EVENT_TAG = "checkFirebaseEvents"

        /**
         * The rest of the values are lower-case names joined by underscores; a new one should
         * follow that form so it sorts with its screen in reports.
         */
        const val DIALOG_NO_INTERNET_OPENED = "pop_up_error_opened"
        const val DIALOG_NO_INTERNET_RETRY = "pop_up_clicked_retry"
        const val DIALOG_NO_INTERNET_EXIT = "pop_up_clicked_exit"
        const val VPN_PERMISSION_ALLOWED = "vpn_permission_allowed"
        const val VPN_PERMISSION_NOT_ALLOWED = "vpn_permission_not_allowed"
        const val RATE_US_OPENED = "new_rate_us_opened"
        const val RATE_US_CLOSED = "new_rate_us_closed"
        const val RATE_US_LIKE = "new_rate_us_like"
        const val RATE_US_DISLIKE = "new_rate_us_dislike"
        const val PREMIUM_CONTINUE = "premium_continue"
        const val CHRISTMAS_SALE_OPENED = "christmas_sale_opened"
        const val CHRISTMAS_SALE_CLOSED = "christmas_sale_closed"
        const val CHRISTMAS_SALE_CONTINUE_TAP = "christmas_sale_continue_tap"
        const val PREMIUM_NOT_SURE_YET = "premium_not_sure_yet"
        const val PREMIUM_CLOSE = "premium_close"
        const val PREMIUM_BACK = "premium_back"
        const val MAIN_ON = "main_on"
        const val MAIN_HOME = "main_home"
        const val MAIN_BROWSER = "main_browser"
        const val MAIN_LOCATIONS = "main_locations"
        const val MAIN_COUNTRY = "main_countrie_tap"
        const val MAIN_PRO_VERSION = "main_pro_version"
        const val SETTINGS_ABOUT = "settings_about"
        const val SETTINGS_UPGRADE_TO_PREM = "settings_upgrade_to_prem"
        const val SETTINGS_PRIVACY = "settings_privacy"
        const val SETTINGS_RATE_US = "settings_rate_us"
        const val SETTINGS_DARK_MODE = "settings_dark_mode"
        const val SETTINGS_FEEDBACK = "settings_feedback"
        const val SETTINGS_BACK = "settings_back"
        const val SETTINGS_BACK_ICON = "settings_back_icon"
        const val SETTINGS_TERMS_OF_SERVICE = "settings_terms_of_service"
        const val SETTINGS_PRO = "settings_pro"
        const val ABOUT_US_BACK = "about_us_back"
        const val ABOUT_US_BACK_ICON = "about_us_back_icon"

        /**
         * Events from the extra-traffic offer.
         */
        const val ADD_TRAF_ADD100 = "add_traf_add100"
        const val ADD_TRAF_UNLIM = "add_traf_unlim"
        const val ADD_TRAF_CLOSE = "add_traf_close"

        /**
         * Events from the star-rating screen; each star count gets its own name instead of a
         * parameter.
         */
        const val RATEUS_IT_COULD_BE_BETTER = "rateus_it_could_be_better"
        const val RATEUS_1STAR = "rateus_1star"
        const val RATEUS_2STAR = "rateus_2star"
        const val RATEUS_3STAR = "rateus_3star"
        const val RATEUS_4STAR = "rateus_4star"
        const val RATEUS_5STAR = "rateus_5star"
        const val RATEUS_BACK = "rateus_back"
        const val RATEUS_CANCEL = "rateus_cancel"
        const val RATEUS_SUBMIT = "rateus_submit"
        const val RATEUS_CLOSE = "rateus_close"

        /**
         * Events from the feedback screen; the field events are separate names for the description
         * and email inputs.
         */
        const val FEEDBACK_BACK = "feedback_back"
        const val FEEDBACK_BACK_ICON = "feedback_back_icon"
        const val FEEDBACK_SEND = "feedback_send"
        const val FEEDBACK_FIELD_DESCR = "feedback_field_descr"
        const val FEEDBACK_FIELD_EMAIL = "feedback_field_email"

        /**
         * Events from the location list, its navigation buttons and its search.
         */
        const val LOCATION_BACK = "location_back"
        const val LOCATION_BACK_ICON = "location_back_icon"
        const val LOCATION_HOME = "location_home"
        const val LOCATION_BROWSER = "location_browser"
        const val LOCATION_PRO = "location_pro"
        const val LOCATION_SEARCH = "location_search"
        const val LOCATION_WHATCH_AD_COUNTRY = "location_whatch_ad_country"
        const val LOCATION_FREE_LOCATION_COUNTRY = "location_free_location_country"
        /**
         * These values begin with a digit, unlike the other names.
         */
        const val ADD_50_MD = "50mb_additional_traffic"
        const val ADD_25_MD = "25mb_additional_traffic"


        /**
         * Events from the update prompt.
         */
        const val UPDATE_SKIP = "update_skip"
        const val UPDATE_LATER = "update_later"
        const val UPDATE_BACK = "update_back"
        const val UPDATE_CLOSE = "update_close"
        const val UPDATE_SUBMIT = "update_submit"
    }
}
