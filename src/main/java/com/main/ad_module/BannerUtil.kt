/*
 * Adds banners to screens: showBanner looks for the adHolderB container in the given view, else in
 * the activity, and adds a new AdView to it, returning silently when neither has one.
 */
package com.main.ad_module

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerUtil {

    /**
     * Gives the adaptive banner width in dp, using the screen width while the container has no
     * width yet; 1080 px at density 2.75 gives 392 dp.
     */
    @Suppress("DEPRECATION")
    private fun getAdSize(mAct: Activity, container: FrameLayout): AdSize {
        val display = mAct.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = container.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mAct, adWidth)
    }

    fun showBanner(activity: Activity, view: View?) {
        val adHolder =
            view?.findViewById<FrameLayout>(R.id.adHolderB) ?: activity.findViewById(R.id.adHolderB)
                ?: return
        val mAdView = AdView(activity)
        adHolder.addView(mAdView)
    }
}
