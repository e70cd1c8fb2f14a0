/*
 * Shows a star-rating dialog as soon as it is constructed and routes the user by the rating
 * chosen. Star taps store a count in starCount and redraw the five star images through rateStart.
 * Submit pulses the stars if the count is zero. Otherwise it clears showRateUs in the stored Prem
 * row on the IO thread, then opens the store listing for four or five stars or calls
 * navigateToSendEmail for fewer. Every dismissal cancels dialogScope and then runs action if it is
 * still set.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogRateUsBinding
import com.main.database.AppDatabase
import com.main.database.Prem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * navigateToSendEmail serves low ratings and the contact button; action runs from the dismiss
 * listener unless cleared first.
 */
class RateDialog(
    private val activity: Activity, navigateToSendEmail: () -> Unit, var action: (() -> Unit)? = null
) : KoinComponent {
    val database: AppDatabase by inject()
    var dialog: Dialog = Dialog(activity)
    var binding: DialogRateUsBinding = DialogRateUsBinding.inflate(activity.layoutInflater)
    /**
     * Main-thread scope that the dismiss listener cancels, so work launched here stops once the
     * dialog closes.
     */
    var dialogScope = CoroutineScope(Dispatchers.Main)

    init {
        dialog.setContentView(binding.root)

        binding.dialogClose.setOnClickListener {
            Event.sendEvent("rateus_close")
            dialog.dismiss()
        }

        binding.rateCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.star1.setOnClickListener {
            Event.sendEvent("rateus_1star")
            rateStart(1)
        }

        binding.star2.setOnClickListener {
            Event.sendEvent("rateus_2star")
            rateStart(2)
        }

        binding.star3.setOnClickListener {
            Event.sendEvent("rateus_3star")
            rateStart(3)
        }

        binding.star4.setOnClickListener {
            Event.sendEvent("rateus_4star")
            rateStart(4)
        }

        binding.star5.setOnClickListener {
            Event.sendEvent("rateus_5star")
            rateStart(5)
        }

        binding.rateSubmit.setOnClickListener {
            Event.sendEvent("rateus_submit")
            dialogScope.launch {
                // Count 0 means no star is chosen, so nothing is saved and the dialog stays open.
                if (starCount == 0) {
                    animateAllStart()
                    return@launch
                } else {
                    // Fetches the Prem row, or builds a new one when none exists, and writes it
                    // back with showRateUs false before any navigation happens.
                    withContext(Dispatchers.IO) {
                        var prem = database.premDao().getPrem()
                        if (prem == null) {
                            prem = Prem()
                        }
                        prem.showRateUs = false
                        database.premDao().updatePrem(prem)
                    }
                    // For example, three stars goes to the email path, while four or five stars
                    // opens the store listing.
                    if (starCount > 3) {
                        rateUs()
                    } else {
                        navigateToSendEmail.invoke()
                        dialog.dismiss()
                    }
                }
            }
        }

        binding.rateContact.setOnClickListener {
            Event.sendEvent("rateus_it_could_be_better")
            // Clearing action keeps the dismiss listener from running it after the contact path.
            action = null
            navigateToSendEmail.invoke()
            dialog.dismiss()
        }

        binding.rateCancel.setOnClickListener {
            Event.sendEvent("rateus_cancel")
            dialog.dismiss()
        }

        // Runs for every dismissal, whether from close, cancel, submit, contact or back.
        dialog.setOnDismissListener {
            dialogScope.cancel()
            action?.invoke()
        }

        dialogScope.launch {
            delay(200)
        }

        dialog.setOnCancelListener {
            Event.sendEvent("rateus_back")
        }

        // Lights all five stars at start, but the starCount initializer declared below runs after
        // this block and resets the count to 0.
        rateStart(5)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    internal fun animateAllStart() {
        animateStars(binding.star1)
        animateStars(binding.star2)
        animateStars(binding.star3)
        animateStars(binding.star4)
        animateStars(binding.star5)
    }

    private fun animateStars(imageView: ImageView) {
        YoYo.with(Techniques.Pulse)
            .duration(200)
            .repeat(1)
            .playOn(imageView)
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after init and leaves the count
     * at 0 until the user taps a star.
     */
    var starCount = 0

    /**
     * Values outside 1 to 5 still set the count but leave every image unchanged.
     */
    private fun rateStart(starCount: Int) {
        this.starCount = starCount
        when (starCount) {
            1 -> {
                binding.star1.setImageResource(R.drawable.ic_rate_start)
                binding.star2.setImageResource(R.drawable.ic_rate_start_off)
                binding.star3.setImageResource(R.drawable.ic_rate_start_off)
                binding.star4.setImageResource(R.drawable.ic_rate_start_off)
                binding.star5.setImageResource(R.drawable.ic_rate_start_off)
            }
            2 -> {
                binding.star1.setImageResource(R.drawable.ic_rate_start)
                binding.star2.setImageResource(R.drawable.ic_rate_start)
                binding.star3.setImageResource(R.drawable.ic_rate_start_off)
                binding.star4.setImageResource(R.drawable.ic_rate_start_off)
                binding.star5.setImageResource(R.drawable.ic_rate_start_off)
            }
            3 -> {
                binding.star1.setImageResource(R.drawable.ic_rate_start)
                binding.star2.setImageResource(R.drawable.ic_rate_start)
                binding.star3.setImageResource(R.drawable.ic_rate_start)
                binding.star4.setImageResource(R.drawable.ic_rate_start_off)
                binding.star5.setImageResource(R.drawable.ic_rate_start_off)
            }
            4 -> {
                binding.star1.setImageResource(R.drawable.ic_rate_start)
                binding.star2.setImageResource(R.drawable.ic_rate_start)
                binding.star3.setImageResource(R.drawable.ic_rate_start)
                binding.star4.setImageResource(R.drawable.ic_rate_start)
                binding.star5.setImageResource(R.drawable.ic_rate_start_off)
            }
            5 -> {
                binding.star1.setImageResource(R.drawable.ic_rate_start)
                binding.star2.setImageResource(R.drawable.ic_rate_start)
                binding.star3.setImageResource(R.drawable.ic_rate_start)
                binding.star4.setImageResource(R.drawable.ic_rate_start)
                binding.star5.setImageResource(R.drawable.ic_rate_start)
            }
        }
    }

    internal fun rateUs() {
        // The market scheme targets an installed store app; if no activity handles it, the catch
        // below opens the https listing instead.
        val uri: Uri = Uri.parse("market://details?id=${activity.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it in a separate task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )

        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                )
            )
        }
        // Dismissing here cancels dialogScope and runs action through the dismiss listener.
        dialog.dismiss()

    }

    private fun showToast() {
        dialog.dismiss()
        Toast.makeText(activity, "Successfully", Toast.LENGTH_LONG).show()
    }

}
