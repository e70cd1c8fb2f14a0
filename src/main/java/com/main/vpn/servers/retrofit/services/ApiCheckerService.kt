/*
 * Declares one Retrofit call that fetches traffic usage for servers as a UsageResponse.
 */
package com.main.vpn.servers.retrofit.services

import com.main.vpn.servers.models.usage.UsageResponse
import retrofit2.Call
import retrofit2.http.GET

interface ApiCheckerService {
    @GET("/traffic/api/servers")
    fun getTrafficStats(): Call<UsageResponse>
}
