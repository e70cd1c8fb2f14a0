/*
 * Requests the API key from /authorize with an AppCheckToken header and returns the raw body.
 */
package com.main.vpn.servers.retrofit.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiKeyService {
    @Headers("AppCheckToken: true")
    @GET("/authorize")
    fun getApiKey(): Call<ResponseBody>
}
