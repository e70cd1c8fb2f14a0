/*
 * Gson target that reads only the "id" field of remote config JSON.
 */
package com.main.purchase_module.adapty.paywalls.configs

import com.google.gson.annotations.SerializedName

data class BaseAdaptyPaywallConfig(
    @SerializedName("id")
    val id: String?,
)
