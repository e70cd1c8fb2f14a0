/*
 * Full-screen rate prompt with like and dislike buttons, configured through chained setters that
 * return the dialog. Every dismissal goes through the overridden dismiss, which sends a closed
 * event and, when setFinishAfterClose(true) was set, finishes the host activity. Tapping the
 * background root instead sets skipDismissAction, so the dialog closes without finishing the
 * activity.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogRateUsBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event

class RateUsDialog(private val activity: Activity): Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private lateinit var binding: DialogRateUsBinding

    private var onPositiveClickListener: (() -> Unit)? = null
    private var onNegativeClickListener: (() -> Unit)? = null
    private var finishAfterClose = false

    /**
     * Once a background tap sets it, it is never cleared, so later dismiss calls on this instance
     * also skip the finish.
     */
    private var skipDismissAction = false

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun setFinishAfterClose(finishAfterClose: Boolean): RateUsDialog {
        this.finishAfterClose = finishAfterClose
        return this
    }

    fun setOnPositiveClickListener(onPositiveClickListener: () -> Unit): RateUsDialog {
        this.onPositiveClickListener = onPositiveClickListener
        return this
    }

    fun setOnNegativeClickListener(onNegativeClickListener: () -> Unit): RateUsDialog {
        this.onNegativeClickListener = onNegativeClickListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateUsBinding.inflate(LayoutInflater.from(context))

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(R.color.dialog_background_color)
        setContentView(binding.root)

        Event.sendEvent("new_rate_us_opened")

        initViews()
    }

    private fun initViews() {
        setupListeners()
    }

    private fun setupListeners() {
        // Listeners run before dismiss, so they act while the activity is still alive even when
        // finishAfterClose is on.
        binding.btnNegative.setOnClickListener {
            Event.sendEvent("new_rate_us_dislike")
            onNegativeClickListener?.invoke()
            dismiss()
        }

        binding.btnPositive.setOnClickListener {
            Event.sendEvent("new_rate_us_like")
            onPositiveClickListener?.invoke()
            dismiss()
        }

        binding.root.setOnClickListener {
            skipDismissAction = true
            dismiss()
        }
    }

    /**
     * A cancel by back press or outside touch also reaches here through Dialog.cancel, so those
     * paths finish the activity too when finishAfterClose is set. The closed event is sent on each
     * call, button taps included.
     */
    override fun dismiss() {
        Event.sendEvent("new_rate_us_closed")
        super.dismiss()
        if (skipDismissAction)
            return
        if (finishAfterClose)
            activity.finish()
    }

}
