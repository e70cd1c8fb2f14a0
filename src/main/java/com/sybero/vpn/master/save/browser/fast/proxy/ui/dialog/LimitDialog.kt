/*
 * Shows the traffic-ended dialog and reports the user's choice through an optional
 * LimitDialogCallback. onCreate builds the view, wires the three buttons, records in
 * DataStoreManager that the dialog was shown and logs an opened event. Each button logs analytics
 * and dismisses; the add and unlimited buttons then call their matching callback method. The
 * dismiss listener calls onCloseClicked on every dismissal, so the host also receives it after an
 * add or unlimited tap.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogLimitBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.toLimitTraffic
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo

class LimitDialog(
    private val mContext: Context,
    private val limitDialogCallback: LimitDialogCallback? = null,
) : Dialog(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert) {

    /**
     * Methods the host implements; the dialog calls them only when a callback was passed in, since
     * it may be null.
     */
    interface LimitDialogCallback {
        fun onAddTrafficClicked()
        fun onUnlimitedTrafficClicked()
        fun onCloseClicked()
    }

    private lateinit var binding: DialogLimitBinding

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLimitBinding.inflate(LayoutInflater.from(mContext))
        // requestWindowFeature has to run before setContentView, and the transparent background
        // leaves only the inflated layout visible instead of the theme's frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)

        // Because the dialog is cancelable, back presses and outside touches dismiss it too and
        // end up here.
        setOnDismissListener { limitDialogCallback?.onCloseClicked() }

        DataStoreManager(context).limitDialogIsShowed(true)

        // Listeners are attached before the texts are filled; both steps only need binding, which
        // was just inflated above.
        initActions()
        initViews()

        context.logEvent("endtraffic_opened")
    }

    /**
     * Builds the title from the message string colored text_color1, followed by a red " 0", all
     * set in the bold font, then fills the add-traffic label from get_more_minutes with the
     * formatted 30-minute value.
     */
    private fun initViews() {
        val text = mContext.resources.getString(R.string.traffic_ended_message)
        val spannableStringBuilder: Spannable = SpannableString(text)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color1)), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = spannableStringBuilder

        val textZero = " 0"
        val spannableStringBuilderZero: Spannable = SpannableString(textZero)
        spannableStringBuilderZero.setSpan(
            ForegroundColorSpan(Color.RED), 0, spannableStringBuilderZero.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val font: Typeface? = ResourcesCompat.getFont(mContext, R.font.proxima_nova_bold)
        binding.tvTitle.typeface = font
        // append keeps the span, so the title shows the message with the trailing " 0" in red.
        binding.tvTitle.append(spannableStringBuilderZero)

        // 30 minutes in milliseconds
        binding.tvBtnAddTrafficTitle.text = String.format(context.resources.getString(R.string.get_more_minutes), TimeLimitRepo._30_MINUTES.toLimitTraffic(mContext))
    }

    private fun initActions() {
        binding.btnClose.setOnClickListenerWithProtect {
            context.logEvent("endtraffic_close")
            Event.sendEvent("add_traf_close")
            dismiss()
        }
        binding.btnAddTraffic.setOnClickListenerWithProtect {
            context.logEvent("endtraffic_30min_tap")
            Event.sendEvent("add_traf_add100")
            dismiss()
            // The callback runs after dismiss() has been requested, so the host acts while the
            // dialog is already closing.
            limitDialogCallback?.onAddTrafficClicked()
        }
        binding.btnUnlimitedTraffic.setOnClickListenerWithProtect {
            context.logEvent("endtraffic_unlimited_tap")
            Event.sendEvent("add_traf_unlim")
            dismiss()
            limitDialogCallback?.onUnlimitedTrafficClicked()
        }
    }
}
