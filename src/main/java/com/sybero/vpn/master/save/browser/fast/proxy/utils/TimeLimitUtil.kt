/*
 * Formats a millisecond duration as hours, minutes and seconds with localized unit abbreviations.
 * Partial minutes are rounded up once the duration reaches an hour.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import com.sybero.vpn.master.save.browser.fast.proxy.R
import java.util.concurrent.TimeUnit

fun Long.toLimitTraffic(
    context: Context,
    sHours: Int = R.string.abbreviationHour,
    sMinutes: Int = R.string.abbreviationMinute,
    sSeconds: Int = R.string.abbreviationSecond
): String {
    // Minutes and seconds are the remainders within the hour and within the minute, so 3,725,000
    // ms gives 1 h, 2 min and 5 s.
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = (TimeUnit.MILLISECONDS.toMinutes(this) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(this)))
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(this) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this)))

    return when {
        hours > 0 -> {
            // When hours are present, leftover seconds bump the minutes up, so 1 h 2 min 5 s
            // prints as 1 h 3 min. An exact hour count prints in minutes, so 2 h prints as 120
            // min.
            if (seconds > 0) "$hours ${context.resources.getString(sHours)} ${minutes + 1} ${context.resources.getString(sMinutes)}"
            else if (minutes == 0L && seconds == 0L) "${TimeUnit.HOURS.toMinutes(hours)} ${context.resources.getString(sMinutes)}"
            else "$hours ${context.resources.getString(sHours)} $minutes ${context.resources.getString(sMinutes)}"
        }
        // Durations under a minute, including zero or negative input, show only seconds.
        hours <= 0 && minutes <= 0 -> {
            "$seconds ${context.resources.getString(sSeconds)}"
        }

        else -> {
            // Durations under an hour show minutes, and add seconds only when some remain, so
            // 90,000 ms prints as 1 min 30 s.
            if (seconds == 0L) "$minutes ${context.resources.getString(sMinutes)}"
            else "$minutes ${context.resources.getString(sMinutes)} $seconds ${context.resources.getString(sSeconds)}"
        }
    }
}
