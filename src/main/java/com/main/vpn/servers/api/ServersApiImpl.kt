/*
 * Implements the server API on top of two Retrofit services: the main service supplies servers,
 * countries and the reachability check, and the checker service supplies usage statistics. The
 * fetch calls map response bodies into models and let failures escape as exceptions, while
 * checkApi turns failed responses and thrown exceptions into ConnectionState.Error.
 */
package com.main.vpn.servers.api

import android.util.Log
import com.main.vpn.servers.models.servers.AllServers
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.usage.UsageResponse
import com.main.vpn.servers.retrofit.services.ApiCheckerService
import com.main.vpn.servers.retrofit.services.ApiService
import com.main.vpn.servers.utils.toCitySevers
import com.main.vpn.servers.utils.toCountryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await
import retrofit2.awaitResponse

class ServersApiImpl(
    private val apiService: ApiService,
    private val apiCheckerService: ApiCheckerService,
) : ServersApi {
    /**
     * Runs on the IO dispatcher, and a successful response with a null body yields two empty lists
     * instead of failing.
     */
    override suspend fun fetchAllServers(): AllServers = withContext(Dispatchers.IO) {
        val response = apiService.getServers().awaitResponse()

        if (response.isSuccessful) {
            val serverResponse = response.body()
            return@withContext AllServers(
                serverResponse?.getMappedDefaultServers() ?: emptyList(),
                serverResponse?.getMappedPremiumServers() ?: emptyList(),
            )
        } else {
            // The error body text goes into the exception message, with a fixed fallback when no
            // body exists.
            val errorBody = response.errorBody()?.string() ?: "Unknown error"
            throw Exception("Failed to load servers: ${response.code()} ${response.message()} - $errorBody")
        }
    }

    /**
     * await() throws on a non-success response, so these three calls report failures as
     * exceptions.
     */
    override suspend fun fetchCountries(): List<Country> = apiService.getCountries().await().countries.toCountryList()
    override suspend fun fetchServers(countryCode: String): List<CityServers> = apiService.getServers(countryCode).await().cities.toCitySevers()
    override suspend fun fetchServerUsageStats(): UsageResponse = apiCheckerService.getTrafficStats().await()

    override suspend fun checkApi(): ConnectionState = withContext(Dispatchers.IO) {
        Log.d("CheckApiRequests", "Execute api")
        try {
            val response = apiService.checkApi()
            if (response.isSuccessful) {
                return@withContext ConnectionState.Success
            } else {
                return@withContext ConnectionState.Error(response.message())
            }
        } catch (e: Exception) {
            Log.d("CheckApiRequests", "Catch executing $e")
            // A null exception message becomes the literal text "null" here.
            return@withContext ConnectionState.Error(e.message.toString())
        }
    }
}
