/*
 * Declares the ad operations screens call: showing interstitial, banner, native and rewarded ads,
 * loading an interstitial, gating by click count or frequency, and switching or querying whether
 * ads are enabled and the device is online. The companion flags are process-wide state shared by
 * every implementation.
 */
package com.main.ad_module

import android.app.Activity
import android.view.View

interface AdHelper {
    companion object {
        var isInterShowing: Boolean = false
        var isRewardShowing: Boolean = false
    }

    suspend fun showInterstitial(activity: Activity, probability: Int, adClose: () -> Unit)

    fun loadInter()

    suspend fun showBanner(activity: Activity, view: View? = null, show: Boolean? = null)

    suspend fun showNative(
        activity: Activity,
        view: View? = null,
        show: Boolean? = null,
        small: Boolean? = null
    )

    suspend fun showRewardedInterstitial(activity: Activity, action: (isReward: Boolean) -> Unit)

    suspend fun showInterWhenLoaded(context: Activity, action: (() -> Unit)? = null)

    suspend fun showInterWithClickCounter(
        activity: Activity,
        key: String,
        countClicks: Int,
        action: () -> Unit
    )


    /**
     * AppOpenAds calls showAd(0) before each app open ad, so false here suppresses it.
     */
    fun showAd(frequency: Int = 0): Boolean
    fun setEnabled(enabled: Boolean)
    fun isEnabled(): Boolean
    fun isOnline(): Boolean
}
