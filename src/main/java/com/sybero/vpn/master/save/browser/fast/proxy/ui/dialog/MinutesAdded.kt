/*
 * Shows a non-cancelable confirmation dialog with the added minutes, logging open and close events
 * keyed by the minutes type's eventNumber. The only way out is the Got-it button; its dismissal
 * triggers the dismiss listener, which logs and then runs the optional action. getWidth supplies
 * the usable screen width that sizes the dialog.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogTwentyFiveBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainFragment
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent

fun Activity.showTwentyFiveDialog(minutesType: MainFragment.MinutesType, action: (()-> Unit)?) {
    val dialog = Dialog(this)

    val binding = DialogTwentyFiveBinding.inflate(layoutInflater)

    dialog.apply {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.btnGot.setOnClickListener {
            logEvent("addtraf${minutesType.eventNumber}_gotit")
            logEvent("addtrafsuccess_got_it")
            dismiss()
        }

        binding.tvBalance.text = String.format(getString(R.string._s_min), minutesType.minutes)

        setOnDismissListener {
            logEvent("addtraf${minutesType.eventNumber}_close")
            logEvent("addtrafsuccess_opened_close")
            action?.invoke()
        }
    }

    dialog.setContentView(binding.root)

    // Width is 95% of getWidth, with the integer division done first: 1080 px gives 1080 / 100 =
    // 10, times 95 = 950 px.
    dialog.window?.setLayout((getWidth(this) / 100) * 95, WindowManager.LayoutParams.WRAP_CONTENT)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()

    logEvent("addtrafsuccess_opened")
    logEvent("addtraf${minutesType.eventNumber}_opened")
}

/**
 * On API 30 and up, subtracts the left and right system-bar insets from the window bounds; older
 * versions return the display's full width in pixels.
 */
fun getWidth(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets =
            windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}
