/*
 * Reports whether each Capabilities value is available, by comparing the device's SDK_INT with the
 * minimum API level that value needs.
 */
package com.mimevia.vpn.browserapp

import android.os.Build

val Capabilities.isSupported: Boolean
        get() = when (this) {
            Capabilities.FULL_INCOGNITO -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            Capabilities.WEB_RTC -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            Capabilities.THIRD_PARTY_COOKIE_BLOCKING -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }
