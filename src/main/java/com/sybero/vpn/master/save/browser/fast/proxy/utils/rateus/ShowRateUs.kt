/*
 * Shows the rate-us dialog and sends a positive answer either to the Play in-app review flow or to
 * the app's store page. Each show call first raises RateUsHandler's request count. Because of
 * this, showDialog reports false for the rest of the launch, even when the user just dismisses the
 * dialog.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.RateUsDialog
import com.google.android.play.core.review.ReviewManagerFactory

object ShowRateUs {

    fun show(activity: Activity, finish: Boolean, openGoogleForm: Boolean = true) {
        RateUsHandler.increaseShowDialogRequestCount()
        RateUsDialog(activity)
            .setFinishAfterClose(finish)
            .setOnNegativeClickListener {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.your_rating_was_added_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
            .setOnPositiveClickListener {
                // Marked before opening the review, so the dialog is not offered again whether or
                // not the review actually launches.
                RateUsHandler.rateUsAlreadySubmitted = true
                if (openGoogleForm) {
                    openRateUsGoogleForm(activity)
                } else {
                    openPlayMarket(activity)
                }
            }
            .show()
    }

    private fun openRateUsGoogleForm(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val flow = manager.requestReviewFlow()
        // The review flow is launched only when the request succeeds; if it fails, nothing further
        // happens.
        flow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }

    private fun openPlayMarket(activity: Activity) {
        // The market scheme opens the Play Store app; when no activity can handle it, the same
        // listing opens as a web page instead.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                )
            )
        }
    }
}
