/*
 * Gson-mapped country entry with a code, an optional name and flag URL, and its cities.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "backup" fills premium, which is var so it can be changed after parsing.
 */
data class CountryApi(

	@SerializedName("country")
	val countryCode: String,

	@SerializedName("countryName")
	val countryName: String?,

	@SerializedName("urlFlag")
	val urlFlag: String?,

	@SerializedName("cities")
	val cities: List<CityApi>,

	@SerializedName("backup")
	var premium: Boolean
)
