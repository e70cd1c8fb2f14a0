// Stand-in for the messaging service's client factory (not served). The base URL comes from the
// system property "messaging.base.url"; the default is a placeholder host that resolves nowhere.
package com.tordazo.messaging.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {
    private const val DEFAULT_BASE_URL = "https://messaging.invalid/"

    fun createService(): ApiService {
        val baseUrl = System.getProperty("messaging.base.url") ?: DEFAULT_BASE_URL
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(ApiService::class.java)
    }
}
