/*
 * Full-screen, non-cancelable dialog offering retry or exit after a connection failure. Callers
 * chain the two setters, which return the dialog, either before or after show(); the stored
 * lambdas are read only when a button is tapped. onCreate sends an opened event and attaches the
 * listeners. Each button sends its own event, runs its lambda if one is set, then dismisses.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogNoInternetConnectionBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event

class NoInternetConnectionDialog(context: Context): Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private lateinit var binding: DialogNoInternetConnectionBinding

    /**
     * Null until the matching setter is called; a tap with no listener set only dismisses.
     */
    private var onCloseClickListener: (() -> Unit)? = null
    private var onRetryClickListener: (() -> Unit)? = null

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setOnRetryClickListener(onRetryClickListener: () -> Unit): NoInternetConnectionDialog {
        this.onRetryClickListener = onRetryClickListener
        return this
    }

    fun setOnCloseClickListener(onCloseClickListener: () -> Unit): NoInternetConnectionDialog {
        this.onCloseClickListener = onCloseClickListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNoInternetConnectionBinding.inflate(LayoutInflater.from(context))

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A match-parent window with a colored background makes the dialog cover the screen; the
        // feature request has to come before setContentView.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(R.color.dialog_background_color)
        setContentView(binding.root)

        Event.sendEvent("pop_up_error_opened")

        initViews()
    }

    private fun initViews() {
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnRetry.setOnClickListener {
            Event.sendEvent("pop_up_clicked_retry")
            onRetryClickListener?.invoke()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            Event.sendEvent("pop_up_clicked_exit")
            onCloseClickListener?.invoke()
            dismiss()
        }
    }

}
