/*
 * Typed reads of Serializable values from a Bundle or from Intent extras, using the class-taking
 * getter on API 33 and later and a safe cast on older releases.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? {
    return when {
        // On both paths, a missing key or a value of another type yields null.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
            key,
            T::class.java
        )
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }
}
