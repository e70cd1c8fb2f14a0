/*
 * Declares one Retrofit GET call that returns per-IP traffic usage data.
 */
package de.blinkt.openvpn.data.api

import de.blinkt.openvpn.data.model.UsageResponse
import retrofit2.Call
import retrofit2.http.GET

interface ApiCheckerService {
    @GET("/traffic/api/servers")
    fun getTrafficStats(): Call<UsageResponse>
}
