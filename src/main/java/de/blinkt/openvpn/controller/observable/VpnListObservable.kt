/*
 * Fetches the VPN server list from a remote API, either whole or one page at a time, and stores
 * the results on VpnController.INSTANCE instead of returning them. Each load builds its own
 * Retrofit client and enqueues an asynchronous call. The callback marks every remote server
 * premium, and an empty body or a non-timeout failure falls back to servers bundled as a JSON
 * asset. Paged loads also publish progress through serversListLoadingStateFlow, and callers learn
 * that a load has finished through ServerLoaderListener.
 */
package de.blinkt.openvpn.controller.observable

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import de.blinkt.openvpn.api.Api
import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.controller.model.VpnModel
import de.blinkt.openvpn.controller.model.VpnServersModel

import java.io.Serializable
import java.util.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Observers registered through addObserver are notified whenever either list property is
 * reassigned.
 */
class VpnListObservable : Observable(), Serializable {
    var currentVpnList: ArrayList<VpnModel> = arrayListOf()
        set(value) {
            field = value
            // java.util.Observable ignores notifyObservers unless setChanged came first, so this
            // order is required; mutating the list in place notifies no one.
            setChanged()
            notifyObservers(value)
        }

    var currentVpnListPaged: ArrayList<VpnModel> = arrayListOf()
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }

    /**
     * Starts at Loading; each paged load emits Loading again and then one of Success,
     * ReachedListEnd or ErrorLoading.
     */
    var serversListLoadingStateFlow = MutableStateFlow<ServersPageLoadingState>(ServersPageLoadingState.Loading)

    fun log(message: String) {
        Log.d("MY_TAG", message)
    }

    fun loadVpnServersPaged(
        page: Int,
        pageSize: Int,
        context: Context,
        serverLoaderListener: ServerLoaderListener
    ) {


        val api = Retrofit.Builder()
            .baseUrl("https://203.0.113.10")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build().create(Api::class.java)

        CoroutineScope(Dispatchers.IO).launch {
            serversListLoadingStateFlow.emit(ServersPageLoadingState.Loading)
        }

        api.getServersPaged(page, pageSize).enqueue(object : Callback<VpnServersModel> {
            override fun onResponse(
                call: Call<VpnServersModel>,
                response: Response<VpnServersModel>
            ) {
                log("onResponse")
                // A missing body gives totalElements 0 and an empty list, which takes the local
                // fallback branch below.
                val totalElements = response.body()?.totalElements ?: 0
                val connectionList: ArrayList<VpnModel> = response.body()?.vpnServers ?: arrayListOf()
                Log.d("Info", "${connectionList.size} Servers Available")

                // An empty page counts as the end of the list: the bundled servers replace the
                // paged list and ReachedListEnd is emitted.
                if (connectionList.size <= 0) {
                    serverLoaderListener?.onResponse()
                    VpnController.INSTANCE.vpnListPaged = loadLocalServers(context).vpnServers
                    CoroutineScope(Dispatchers.IO).launch {
                        serversListLoadingStateFlow.emit(ServersPageLoadingState.ReachedListEnd)
                    }
                    return
                }

                for (vpnServer in connectionList) {
                    vpnServer.isPremium = true
                }
                VpnController.INSTANCE.vpnListPaged = connectionList
                // Integer division decides whether more pages follow: with totalElements 45 and
                // pageSize 10, 45 / 10 = 4, so page 3 emits Success and page 4 emits
                // ReachedListEnd.
                if (totalElements / pageSize > page) {
                    CoroutineScope(Dispatchers.IO).launch {
                        log("onResponse: ${connectionList.size}")
                        serversListLoadingStateFlow.emit(ServersPageLoadingState.Success)
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        log("reached end $totalElements")
                        serversListLoadingStateFlow.emit(ServersPageLoadingState.ReachedListEnd)
                    }
                }
                // The emissions above run in launched coroutines, so the listener can be called
                // before collectors observe the new state.
                serverLoaderListener?.onResponse()
            }

            override fun onFailure(
                call: Call<VpnServersModel>,
                t: Throwable
            ) {
                // A timed-out request is simply retried
                if (t.message == "timeout") {
                    // Only the exact message "timeout" is retried; any other message, or none at
                    // all, goes to the fallback branch.
                    loadVpnServersPaged(page, pageSize, context, serverLoaderListener)
                } else {
                    VpnController.INSTANCE.vpnListPaged = loadLocalServers(context).vpnServers
                    serverLoaderListener?.onResponse()
                    // The listener receives onResponse and then onFailure; a null throwable
                    // message reaches it as the text "null".
                    serverLoaderListener?.onFailure(t.message.toString())
                    CoroutineScope(Dispatchers.IO).launch {
                        serversListLoadingStateFlow.emit(ServersPageLoadingState.ErrorLoading)
                    }

                }
            }

        })
    }

    /**
     * Works like the paged loader but fetches the whole list in one request, writes
     * VpnController.INSTANCE.vpnList, and reports no loading state.
     */
    fun loadVpnServers(
        context: Context,
        serverLoaderListener: ServerLoaderListener? = null
    ) {

        val api = Retrofit.Builder()
            .baseUrl("https://203.0.113.10")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build().create(Api::class.java)



        api.getServers().enqueue(object : Callback<VpnServersModel> {
            override fun onResponse(
                call: Call<VpnServersModel>,
                response: Response<VpnServersModel>
            ) {
                val connectionList: ArrayList<VpnModel> = response.body()?.vpnServers ?: arrayListOf()
                Log.d("Info", "${connectionList.size} Servers Available+")

                if (connectionList.size <= 0) {
                    // On an empty result the listener is called before the fallback list is
                    // assigned, while the success path assigns the list first.
                    serverLoaderListener?.onResponse()
                    VpnController.INSTANCE.vpnList = loadLocalServers(context).vpnServers
                    return
                }

                for (vpnServer in connectionList) {
                    vpnServer.isPremium = true
                }

                VpnController.INSTANCE.vpnList = connectionList
                serverLoaderListener?.onResponse()
            }

            override fun onFailure(
                call: Call<VpnServersModel>,
                t: Throwable
            ) {
                // A timed-out request is simply retried
                if (t.message == "timeout") {
                    // The retry reuses the same listener, so the listener is notified only when
                    // the final attempt ends.
                    loadVpnServers(context, serverLoaderListener)
                } else {
                    VpnController.INSTANCE.vpnList = loadLocalServers(context).vpnServers
                    serverLoaderListener?.onResponse()
                    serverLoaderListener?.onFailure(t.message.toString())
                }
            }

        })
    }

    /**
     * Parses the bundled asset as VpnServersModel; any exception, such as a missing asset or
     * malformed JSON, yields a default VpnServersModel instead.
     */
    fun loadLocalServers(context: Context): VpnServersModel {
        return try {
            val jsonString = context.assets
                .open(LOCAL_JSON_FILE)
                .bufferedReader()
                .use { it.readText() }

            Gson().fromJson<VpnServersModel>(
                jsonString,
                object : TypeToken<VpnServersModel>() {}.type
            )

        } catch (e: Exception) {
            VpnServersModel()
        }
    }

    /**
     * onResponse fires on success, on an empty result and on failure, while onFailure follows only
     * a non-timeout failure.
     */
    interface ServerLoaderListener {
        fun onResponse()
        fun onFailure(message: String)
    }

    companion object {
        private const val LOCAL_JSON_FILE = "local_servers.json"
    }
}
