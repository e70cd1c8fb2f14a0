/*
 * Context helpers that show a toast from a string resource or from plain text, and open a link
 * with ACTION_VIEW.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.annotation.StringRes

fun Context.showToast(@StringRes id: Int?, toastDuration: Int = Toast.LENGTH_SHORT) {
    // A null id shows nothing.
    id?.let { Toast.makeText(this, getString(it), toastDuration).show() }
}

fun Context.showToast(message: String, toastDuration: Int = Toast.LENGTH_SHORT) {
            Toast.makeText(this, message, toastDuration).show()

}
fun Context.openBrowserLink(link: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
