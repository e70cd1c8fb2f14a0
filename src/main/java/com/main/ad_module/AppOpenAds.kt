/*
 * Shows an app open ad each time the whole process comes to the foreground. Its init registers it
 * for activity callbacks, which track the activity to show on, and for the process lifecycle,
 * whose ON_START runs showAdIfAvailable. A loaded ad stays in appOpenAd until dismissed, then is
 * cleared and refetched; when a condition blocks showing, a fetch starts instead.
 */
package com.main.ad_module

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAds(private val myApplication: Application,private val adService:AdHelper):
    Application.ActivityLifecycleCallbacks,LifecycleObserver {
    companion object {
        var isShowing = false
        var adEnabled = true
    }

    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    var isShowingAd: Boolean = false
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    fun show() = try {
        appOpenAd?.show(currentActivity!!)
    } catch (ex: Exception) {
    }

    /**
     * Loading is asynchronous: appOpenAd stays null until onAdLoaded runs, so a foreground event
     * before then fetches again instead of showing.
     */
    fun fetchAd() {
        val request = AdRequest.Builder().build()
        // Orientation 1: portrait
        AppOpenAd.load(
            myApplication, "ca-app-pub-0000000000000000/0000000000", request, 1,object :
                AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    appOpenAd = ad
                }
            })
    }

    private fun showAdIfAvailable() {
        // Shows only if the helper allows it, an ad is loaded, checkSplash does not exclude the
        // screen, the companion switch is on and no interstitial is up; any failed condition falls
        // to the else branch.
        if (adService.showAd(0)&&isAdAvailable()&&!checkSplash()&&adEnabled&&!AdHelperImpl.interIsShowing){
            val fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        isShowing = false
                        // Dropping the shown ad makes isAdAvailable false until fetchAd delivers a
                        // new one.
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(errorAd: AdError) {
                        isShowing = false
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowing = true
                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // Nothing is shown when no activity is tracked, such as after the last one was
            // destroyed.
            currentActivity?.let {
                appOpenAd?.show(it)
                isShowing = true
            }
        }else{
            fetchAd()
        }

    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    // True when the current screen must not be covered by an app open ad
    private fun checkSplash(): Boolean {
        currentActivity?.let {
            // Activities implementing ShowAd decide through show(); if this throws, only the SDK's
            // own AdActivity is excluded.
            return kotlin.runCatching {
                if (it::class.java.simpleName == "SplashActivity") {
                    true
                } else {
                    (it as? ShowAd)?.show() ?: false
                }
            }.getOrElse {
                currentActivity is AdActivity
            }
        }
        return false
    }
}
