/*
 * Parses a paywall's remote config JSON into any type with Gson; if no remote config is present,
 * it returns null.
 */
package com.main.purchase_module.adapty.core.ext

import com.adapty.models.AdaptyPaywall
import com.google.gson.Gson

inline fun <reified T> AdaptyPaywall.getRemoteConfig(): T? {
    return remoteConfig?.jsonString?.let {
        Gson().fromJson(it, T::class.java)
    }
}
