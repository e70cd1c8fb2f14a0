package com.sybero.vpn.master.save.browser.fast.proxy.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun roundOffDecimal(number: Double): Double {
    var df = DecimalFormat("#.##")
    df.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    // Rounds up: 1.231 gives 1.24.
    df.roundingMode = RoundingMode.CEILING
    return df.format(number).toDouble()
}
