/*
 * Rounds by scaling with a power of ten; for example, 3.14159.round(2) gives 314 / 100.0 = 3.14.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return Math.round(this * multiplier) / multiplier
}
