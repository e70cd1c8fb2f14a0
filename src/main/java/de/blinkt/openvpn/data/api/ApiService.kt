/*
 * Declares the server endpoints as a Retrofit interface. The list and single-server reads return
 * Call objects, which the caller must enqueue or execute. The connected, disconnected, ok and ko
 * reports are suspend functions that return the raw Response, so the caller checks the HTTP
 * status. getServers and getServersPaged share one path and differ only in the page and size query
 * parameters.
 */
package de.blinkt.openvpn.data.api

import de.blinkt.openvpn.data.model.VpnServerApi
import de.blinkt.openvpn.data.model.VpnServersApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("/api/server/")
    fun getServers(): Call<VpnServersApi>

    @GET("/api/server/")
    fun getServersPaged(@Query("page") page: Int, @Query("size") size: Int): Call<VpnServersApi>

    @GET("/api/server/{id}")
    fun getServer(@Path("id") serverId: String): Call<VpnServerApi>

    /**
     * These PUTs send no body, since only the path parameters carry data, even though a JSON
     * content type is declared.
     */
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

    /**
     * The server_id and userId values fill the matching placeholders in the path.
     */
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
