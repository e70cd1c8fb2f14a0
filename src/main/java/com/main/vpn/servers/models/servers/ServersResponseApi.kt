/*
 * Gson response body holding city entries, empty by default.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class ServersResponseApi(
	@SerializedName("cities")
	val cities: List<CityServersApi> = emptyList()

)
