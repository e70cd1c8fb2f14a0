/*
 * Creates the app's Retrofit service instances once, when the object is first accessed.
 * getRetrofit runs once for each service that uses it, so apiService and apiService2 each get
 * their own Retrofit and OkHttp client on BASE_URL, and apiServiceChecker gets a third client on
 * BASE_URL_CHECKER. Every client uses 45-second connect, write and read timeouts, and every
 * converter uses lenient Gson.
 */
package de.blinkt.openvpn.data.api

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitBuilder {
    val apiService: ApiService = getRetrofit().create(ApiService::class.java)

    val apiService2: ApiServiceV2 = getRetrofit().create(ApiServiceV2::class.java)

    val apiServiceChecker: ApiCheckerService = getRetrofitChecker().create(ApiCheckerService::class.java)

    private fun getRetrofit(): Retrofit {
        // okhttp is needed to create a client for retrofit
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .build()

        val builder = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
        return builder.build()
    }

    private fun getRetrofitChecker(): Retrofit {
        // okhttp is needed to create a client for retrofit
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .build()

        val builder = Retrofit.Builder()
            .baseUrl(BASE_URL_CHECKER)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
        return builder.build()
    }

}
