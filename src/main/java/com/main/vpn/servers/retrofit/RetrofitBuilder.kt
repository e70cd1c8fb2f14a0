/*
 * Builds the HTTP stack for the server API. createOkHttpClient makes a client that resolves hosts
 * through CustomDns, allows 45 seconds each for connect, write and read, and runs the given
 * interceptors in list order. createRetrofit then wraps such a client for one base URL.
 */
package com.main.vpn.servers.retrofit

import com.google.gson.GsonBuilder
import com.main.vpn.servers.retrofit.dns.CustomDns
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitBuilder {
    const val TIMEOUT_DURATION = 45L

    fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        // Scalars is added first, so String and primitive return types are read as raw text, while
        // every other type goes to a lenient Gson that accepts slightly malformed JSON.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
            .build()
    }

    fun createOkHttpClient(interceptors: List<Interceptor> = emptyList()): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                // A new CustomDns is created for each client, and its constructor replaces the
                // global dnsjava default resolver.
                dns(getDns())
                connectTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                writeTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                readTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }
            .build()
    }

    private fun getDns(): Dns {
        return CustomDns()
    }
}
