/*
 * Connects the VPN engine to the UI by turning engine connection events into a UI state flow,
 * running connection attempts across several servers and loading pages of the server list.
 * startVpn launches a loop that tries the selected server first, then up to three optimal premium
 * servers, emitting progress before each try. The vpnConnectionInProgress flag is shared between
 * that loop and the engine-state collector, so the collector stays quiet while attempts run. A
 * time-limit flow that emits true calls disconnectVpn. Call setSelectedServer before startVpn, or
 * the first slot is filled by an optimal premium server.
 */
package com.main.vpn

import android.content.Context
import android.util.Log
import com.main.vpn.engine.VpnEngine
import com.main.vpn.models.ServersPageLoadingState
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.servers.retrofit.services.ApiService
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.utils.TimeLimitRepo
import com.main.vpn.utils.TimeLimitRepo.MathType
import com.main.vpn.utils.VPNControllerEvents
import com.main.vpn.utils.toOpenVpnConfig
import de.blinkt.openvpn.data.VpnNetStats
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import retrofit2.await

class VpnController(
    private var engine: VpnEngine,
    internal var serversRepo: ServersRepo,
    private var timeLimitRepo: TimeLimitRepo,
    private val apiService: ApiService
) {
    /**
     * The running attempt loop. startVpn cancels it before starting a new one, and disconnectVpn
     * cancels it and waits for it to finish.
     */
    private var startVpnJob: Job? = null
    /**
     * Logs and prints the stack trace of uncaught exceptions from coroutines in both scopes below.
     */
    private val scopeExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        Log.e("coroutineException", "scopeExceptionHandler exception occurred")
        throwable.printStackTrace()
    }
    private val controllerScope = CoroutineScope(Dispatchers.IO + scopeExceptionHandler)
    /**
     * Time-limit work runs in its own scope, apart from connection and server-loading work.
     */
    private val timeLimitScope = CoroutineScope(Dispatchers.IO + scopeExceptionHandler)

    /** Data Flow Between UI and Controller */
    private val _selectedVpnServer = MutableStateFlow<VpnServer?>(null)
    val selectedVpnServer: StateFlow<VpnServer?> = _selectedVpnServer

    /**
     * Starts as an idle disconnect until the engine or startVpn reports something else.
     */
    private val _uiVpnConnectionState = MutableStateFlow<VpnConnectionState>(VpnConnectionState.Disconnected(idle = true))
    val uiVpnConnectionState: StateFlow<VpnConnectionState> = _uiVpnConnectionState
    val vpnConnectionSpeedData: StateFlow<VpnNetStats> = engine.vpnConnectionSpeedData

    /**
     * True while startVpn's loop runs. While it is set, engine Disconnected events are not sent to
     * the UI, so a failed server does not show as a disconnect before the next server is tried.
     */
    private var vpnConnectionInProgress: Boolean = false

    /** The last page of the paged server list (search screen). */
    private val _defaultPagedServers = MutableStateFlow<List<VpnServer>>(emptyList())
    val vpnServersList: StateFlow<List<VpnServer>> = _defaultPagedServers
    val serversListLoadingStateFlow = MutableStateFlow<ServersPageLoadingState>(ServersPageLoadingState.Loading)

    init {
        Log.d("VPN_STATUS", "VpnController:Init")
        controllerScope.launch {
            // Connected starts the time-limit tick and Disconnected stops it. No other engine
            // state is sent to the UI.
            engine.vpnConnectionState.collectLatest {
                Log.d("VPN_STATUS", "vpn controller state: $it")
                if (it == VpnConnectionState.Connected) {
                    timeLimitRepo.startTick()
                    Log.d("VPN_STATUS", "_uiVpnConnectionState.emit (1) $it")
                    _uiVpnConnectionState.emit(it)
                } else if (it is VpnConnectionState.Disconnected) {
                    timeLimitRepo.stopTick()
                    if (!vpnConnectionInProgress){
                        Log.d("VPN_STATUS", "_uiVpnConnectionState.emit (2) $it")
                        _uiVpnConnectionState.emit(it)
                    }
                }
            }
        }

        timeLimitScope.launch {
            // A true value means the time limit ran out, so the VPN is stopped.
            timeLimitRepo.timeLimitShareFlow.collect {
                if (it) {
                    disconnectVpn()
                }
            }
        }
    }

    /**
     * Returns once the attempt loop is launched and does not wait for its result. The catch covers
     * only the setup before the launch; exceptions inside the loop go to the scope's handler.
     */
    suspend fun startVpn(context: Context) {
        try {
            vpnConnectionInProgress = true
            startVpnJob?.cancel()

            // The selected server is tried first, then up to three optimal premium servers
            val servers: List<VpnServer?> = listOf(selectedVpnServer.value, null, null, null)
            Log.d(TAG_START, "Start VPN")
            startVpnJob = controllerScope.launch {
                servers.forEachIndexed { index, originalServer ->
                    updateVpnProgressState(index + 1, servers.size)
                    var server = originalServer
                    if (server == null) {
                        server = serversRepo.findOptimalPremiumServer()
                    }
                    val serverConfig = server?.toOpenVpnConfig()
                    // A slot with no server or no OpenVPN config is skipped, but its progress step
                    // has already been shown.
                    if (serverConfig == null || server == null) {
                        return@forEachIndexed
                    }

                    Log.d(TAG_START, "Trying to connect ($index/${servers.size})")
                    // The server is marked as selected before the connect, so the UI shows the
                    // server being tried.
                    setSelectedServer(server)
                    val connected = engine.connect(context, serverConfig)
                    if (connected) {
                        Log.d(TAG_START, "Connected to server ($index/${servers.size})")
                        _uiVpnConnectionState.emit(VpnConnectionState.Connected)
                        logConnectionTryEvent(context, index)
                        vpnConnectionInProgress = false
                        // Ends the whole loop, so no later slot is tried.
                        return@launch
                    } else {
                        // Only the server that was already selected is reported as failed, by its
                        // ip. Optimal picks are never reported.
                        if(originalServer!=null){
                            serversRepo.addFailServer(ip=originalServer.ip)
                        }
                    }
                }
                // Reached only when no slot connected.
                vpnConnectionInProgress = false
                Log.d(TAG_START, "All connection attempts failed")
                _uiVpnConnectionState.emit(VpnConnectionState.Disconnected(false))
            }
        } catch (e: Exception) {
            Log.e(TAG_START, "VPN connection failed", e)
            vpnConnectionInProgress = false
            _uiVpnConnectionState.emit(VpnConnectionState.Disconnected())
        }
    }

    /**
     * Maps the slot index 0 to 3 to an analytics event. Any other index gives an empty name and
     * nothing is logged.
     */
    private fun logConnectionTryEvent(context: Context,index: Int) {
        val eventName = when (index) {
            0 -> VPNControllerEvents.FIRST_SUCCESSFUL_SERVER
            1 -> VPNControllerEvents.SECOND_SUCCESSFUL_SERVER
            2 -> VPNControllerEvents.THIRD_SUCCESSFUL_SERVER
            3 -> VPNControllerEvents.FOURTH_SUCCESSFUL_SERVER
            else -> ""
        }
        if (eventName.isNotEmpty()) {
            VPNControllerEvents.logEvent(context,eventName)
        }
    }

    private suspend fun updateVpnProgressState(index: Int, max: Int) {
        Log.d(TAG_START, "Update Progress: ${index}/$max")
        // For example, index 3 and max 4 give 0.75 × 100 = 75.
        val progress = ((index.toDouble() / max.toDouble()) * 100).roundToInt()
        Log.d("VPN_STATUS", "_uiVpnConnectionState.emit (6)")
        _uiVpnConnectionState.emit(VpnConnectionState.InProgress(progress))
    }

    suspend fun disconnectVpn() {
        // A stop during connect ends the server loop first, so no further server is tried, and
        // the engine's Disconnected is forwarded to the UI.
        startVpnJob?.cancelAndJoin()
        vpnConnectionInProgress = false
        // Disconnected is emitted directly below, because an engine Disconnected is not sent to
        // the UI if a new attempt has set the flag again.
        engine.disconnect()
        _uiVpnConnectionState.emit(VpnConnectionState.Disconnected())
    }



    fun setUserIsPremium(isPremiumUser: Boolean) {
        timeLimitRepo.setIsPremiumUser(isPremiumUser)
    }

    fun setSelectedServer(server: VpnServer) {
        _selectedVpnServer.value = server
    }

    /**
     * Loads one page of servers into the paged list, then calls onLoaded on the main thread.
     */
    fun loadPagedServers(page: Int, size: Int, onLoaded: () -> Unit): Job = controllerScope.launch {
        // Loading is emitted first so the UI can show a spinner while the request runs.
        serversListLoadingStateFlow.emit(ServersPageLoadingState.Loading)
        try {
            val response = apiService.getServersPaged(page, size).await()
            _defaultPagedServers.emit(response.getMappedDefaultServers())
            // Pages count from zero. With totalPages 3, page 0 gives 1 < 3, which is Success, and
            // page 2 gives 3 < 3, which is false, so ReachedListEnd.
            serversListLoadingStateFlow.emit(
                if (page + 1 < response.totalPages) ServersPageLoadingState.Success
                else ServersPageLoadingState.ReachedListEnd
            )
        } catch (e: Exception) {
            Log.e(TAG_START, "Loading servers page $page failed", e)
            // On failure the list is cleared, not left holding the previous page.
            _defaultPagedServers.emit(emptyList())
            serversListLoadingStateFlow.emit(ServersPageLoadingState.ErrorLoading)
        }
        // onLoaded runs on the main thread after both success and failure.
        withContext(Dispatchers.Main) { onLoaded() }
    }

    fun emitDefaultPagedServers(servers: List<VpnServer>) {
        // Replaces the list without changing the loading state.
        _defaultPagedServers.value = servers
    }

    fun getDefaultPagedServers(): List<VpnServer> = _defaultPagedServers.value

    fun addTimeToLimit(time: Long) {
        // Returns at once. The time is added later on the time-limit scope.
        timeLimitScope.launch {
            timeLimitRepo.timeLimitOperation(time, MathType.ADD)
        }
    }

    companion object {
        const val TAG_START = "VPN_START"
    }
}
