/*
 * Declares the second set of Retrofit endpoints, which RetrofitBuilder serves from the same base
 * address as ApiService. Country and full server listings return Call objects, and the per-country
 * server list comes from a suspend function that yields the parsed body directly. The connected,
 * disconnected, ok and ko PUT reports use the same paths as in ApiService.
 */
package de.blinkt.openvpn.data.api

import de.blinkt.openvpn.data.model.VpnServerApi
import de.blinkt.openvpn.data.models.CountriesResponseApi
import de.blinkt.openvpn.data.models.ServersResponseApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiServiceV2 {
    @GET("/api/countries")
    fun getCountries(): Call<CountriesResponseApi>

    /**
     * Declared with a nullable body type, unlike getCountries, though both parse into
     * CountriesResponseApi.
     */
    @GET("/api/all-servers")
    fun getAllServersWithCountries(): Call<CountriesResponseApi?>

    /**
     * Because this is a suspend function with a plain return type, a non-success HTTP status is
     * thrown as an exception rather than returned to the caller.
     */
    @GET("/api/servers/{id}")
    suspend fun getServers(@Path("id") country: String): ServersResponseApi

    @GET("/api/server/{id}")
    fun getServer(@Path("id") serverId: String): Call<VpnServerApi>

    @Headers("Content-Type: application/json")
    @PUT("/api/server/{id}/connected")
    suspend fun putUserConnectedToServer(
        @Path("id") serverId: String
    ): Response<ResponseBody>

    @Headers("Content-Type: application/json")
    @PUT("/api/server/{id}/disconnected")
    suspend fun putUserDisconnectedFromServer(
        @Path("id") serverId: String
    ): Response<ResponseBody>

    @Headers("Content-Type: application/json")
    @PUT("/api/server/{server_id}/{userId}/ko")
    suspend fun putServerKo(
        @Path("server_id") serverId: String,
        @Path("userId") userId: String
    ): Response<ResponseBody>

    @Headers("Content-Type: application/json")
    @PUT("/api/server/{server_id}/{userId}/ok")
    suspend fun putServerOk(
        @Path("server_id") serverId: String,
        @Path("userId") userId: String
    ): Response<ResponseBody>
}
