/*
 * Declares the Retrofit endpoints for the server API. These cover countries, server lists by
 * country, by page or in full, one server by id, and status reports about a server. Catalogue
 * reads return Call objects that the caller must execute or enqueue. The report and reachability
 * calls are suspend functions returning Response, so non-2xx statuses come back as values. Each
 * path starts with a slash, so Retrofit resolves it against the host root of the base URL.
 */
package com.main.vpn.servers.retrofit.services

import com.main.vpn.servers.models.servers.CountriesResponseApi
import com.main.vpn.servers.models.servers.ServersResponseApi
import com.main.vpn.servers.models.servers.VpnServerApi
import com.main.vpn.servers.models.servers.VpnServersApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("/v2/api/countries")
    fun getCountries(
    ): Call<CountriesResponseApi>

    /**
     * Hits the root of the base URL with a Void body, so only the status code matters.
     */
    @GET("/")
    suspend fun checkApi(): Response<Void>


    /**
     * Reports the server as working for the given user. The ko variant below reports a failure,
     * and neither sends a request body despite the Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v2/api/server/{server_id}/{userId}/ok")
    suspend fun putServerOk(
        @Path("server_id")serverId: String,
        @Path("userId")userId: String
    ): Response<ResponseBody>

    @Headers("Content-Type: application/json")
    @PUT("/v2/api/server/{server_id}/{userId}/ko")
    suspend fun putServerKo(
        @Path("server_id")serverId: String,
        @Path("userId")userId: String
    ): Response<ResponseBody>


    //----------CONNECTED/DISCONNECTED------------------
    @Headers("Content-Type: application/json")
    @PUT("/v2/api/server/{id}/connected")
    suspend fun putUserConnectedToServer(
        @Path("id")serverId: String
    ): Response<ResponseBody>

    @Headers("Content-Type: application/json")
    @PUT("/v2/api/server/{id}/disconnected")
    suspend fun putUserDisconnectedFromServer(
        @Path("id")serverId: String
    ): Response<ResponseBody>

    /**
     * This overload takes a country segment and returns ServersResponseApi, while the one without
     * arguments returns VpnServersApi.
     */
    @GET("/v2/api/servers/{id}")
    fun getServers(
        @Path("id") country: String
    ): Call<ServersResponseApi>

    /**
     * page and size are sent as query parameters, for example ?page=0&size=20.
     */
    @GET("/v2/api/server/")
    fun getServersPaged(
        @Query("page") page: Int, @Query("size") size: Int
    ): Call<VpnServersApi>

    @GET("/v2/api/server")
    fun getServers(): Call<VpnServersApi>

    @GET("/v2/api/server/{id}")
    fun getServer(
        @Path("id")serverId: String
    ): Call<VpnServerApi>
}
