/*
 * Fragment toast helpers that forward to the Context versions through requireContext, so they
 * throw when the fragment has no context.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.showToast(@StringRes id: Int?, toastDuration: Int = Toast.LENGTH_SHORT) {
    requireContext().showToast(id, toastDuration)
}

fun Fragment.showToast(message: String, toastDuration: Int = Toast.LENGTH_SHORT) {
    requireContext().showToast(message, toastDuration)
}
