/*
 * Adds a density conversion to every numeric type, scaled by the system display metrics, so 16 on
 * a density of 2.0 gives 32f.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * converts this value from dp to pixels
 */
val Number.toDp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }
