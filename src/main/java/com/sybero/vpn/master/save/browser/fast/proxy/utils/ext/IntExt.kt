/*
 * Converts dp to pixels with the system density and rounds; for example, 10 at density 2.75 gives
 * 28.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
