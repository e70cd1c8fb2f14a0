/*
 * Manages one VPN session: it holds the selected and optimal servers and the default and premium
 * server lists in state flows, forwards traffic counters to Observer-based observables, and starts
 * and stops the tunnel through OpenVpnApi and OpenVPNThread. Status updates written to vpnStatus
 * go to serverState and also count failed connections, split into default and premium. On a
 * connection timeout, getTheBestServer uses those counts to choose a replacement server. The retry
 * loop ends after MAX_CONNECTION_ATTEMPTS timeouts, when the server is reported as failed. Two
 * collectors started in init stop the VPN when the time limit is reached and report successful
 * connections.
 */
package de.blinkt.openvpn.controller

import android.content.Context
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.controller.model.VPNButtonState
import de.blinkt.openvpn.controller.model.VpnConnectionStatus
import de.blinkt.openvpn.controller.model.VpnServer
import de.blinkt.openvpn.controller.observable.VpnByteInObservable
import de.blinkt.openvpn.controller.observable.VpnByteOutObservable
import de.blinkt.openvpn.controller.observable.VpnConnectionTimeout
import de.blinkt.openvpn.controller.observable.VpnOptimalObservable
import de.blinkt.openvpn.controller.observable.VpnSelectedObservable
import de.blinkt.openvpn.controller.observable.VpnUsedByteInObservable
import de.blinkt.openvpn.controller.observable.VpnUsedByteOutObservable
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.data.api.Api
import de.blinkt.openvpn.data.model.UsageResponse
import de.blinkt.openvpn.datastore.DataStoreManager
import de.blinkt.openvpn.datastore.VpnPreferences
import de.blinkt.openvpn.utils.TimeLimitRepo
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Observer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * All collaborators arrive through the constructor, and the companion's INSTANCE resolves this
 * class from the Koin global context, so Koin must be started before INSTANCE is first read.
 */
class VpnController(
    val api: Api,
    val context: Context,
    val datastore: DataStoreManager,
    val preferences: VpnPreferences,
    private val serverState: ServerState,
    private val uiServerState: UIServerState,
    private val timeLimitRepo: TimeLimitRepo,
) :
    KoinComponent {

    /**
     * serverState owns the connection state; this class only reads it here and writes it through
     * the vpnStatus setter.
     */
    val vpnConnectionStateFlow: StateFlow<VpnConnectionStatus> =
        serverState.getVpnConnectionStateFlow()

    val vpnConnectionUIStateFlow: StateFlow<VPNButtonState> =
        uiServerState.getVpnConnectionUIStateFlow()

    /**
     * Both server flows start with an empty VpnServer(), so a new collector first sees that
     * placeholder and not a real server.
     */
    private val _selectedVpnServerStateFlow = MutableStateFlow(VpnServer())

    val selectedVpnServerStateFlow: Flow<VpnServer>
        get() = _selectedVpnServerStateFlow
    private val _optimalVpnServerStateFlow = MutableStateFlow(VpnServer())

    val optimalVpnServerStateFlow: Flow<VpnServer>
        get() = _optimalVpnServerStateFlow

    private val _usedBytesStateFlow = MutableStateFlow(0L)

    private var vpnConnectionTimeout = VpnConnectionTimeout()
    private val vpnSelectedObservable = VpnSelectedObservable()
    private val vpnOptimalServer = VpnOptimalObservable()
    private val vpnByteInObservable = VpnByteInObservable()
    private val vpnByteOutObservable = VpnByteOutObservable()
    private val vpnUsedByteInObservable = VpnUsedByteInObservable()
    private val vpnUsedByteOutObservable = VpnUsedByteOutObservable()

    private val _defaultVpnServersStateFlow = MutableStateFlow<List<VpnServer>>(listOf())
    private val _premiumVpnServersStateFlow = MutableStateFlow<List<VpnServer>>(listOf())

    /**
     * Starts at LEVEL_NOTCONNECTED, so a first NOTCONNECTED update counts as no change and is not
     * counted as a failed attempt.
     */
    private var vpnPreviousStatus: ConnectionStatus = ConnectionStatus.LEVEL_NOTCONNECTED

    var vpnStatus: VpnConnectionStatus
        get() = vpnConnectionStateFlow.value
        set(value) {
            // The full status is always pushed, even when the level is unchanged, so the other
            // status fields stay current; the counting below runs only when the level changes.
            serverState.setState(value)
            if (vpnPreviousStatus == value.levelStatus) {
                return
            }
            vpnPreviousStatus = value.levelStatus
            val vpn = selectedVpn
            when (value.levelStatus) {
                ConnectionStatus.LEVEL_CONNECTED -> {
                    resetConnectionState()
                }

                ConnectionStatus.LEVEL_NOTCONNECTED -> {
                    // A drop is charged to the premium counter only when the selected server's id
                    // is in premiumServers; with an empty premium list, every drop counts as a
                    // default-server failure.
                    if (!isPremiumServer(vpn)) {
                        wasAttemptToConnectToDefaultServer = true
                    } else {
                        attemptToConnectToPremiumServer++
                    }
                }

                else -> {}
            }

            when (value.levelStatus) {
                ConnectionStatus.LEVEL_CONNECTED -> {
                }

                else -> {
                    // Every level change except a change to CONNECTED sets the process-wide flag.
                    isUserStartVpnConnection = true
                }
            }
        }

    var selectedVpn: VpnServer
        get() = vpnSelectedObservable.getCurrentVpn()
        set(value) {
            // Observers are notified through the observable right away, but the flow emission runs
            // later on IO, so the flow can briefly lag behind this getter.
            vpnSelectedObservable.setCurrentVpn(value)
            controllerScope.launch {
                _selectedVpnServerStateFlow.emit(value)
            }
        }

    fun addSelectedVpnListener(observable: Observer) {
        vpnSelectedObservable.addObserver(observable)
    }

    fun removeSelectedVpnListener(observable: Observer) {
        vpnSelectedObservable.deleteObserver(observable)
    }

    var optimalServer: VpnServer
        get() = vpnOptimalServer.getCurrentVpn()
        set(value) {
            vpnOptimalServer.setCurrentVpn(value)
            controllerScope.launch {
                _optimalVpnServerStateFlow.emit(value)
            }
        }

    /**
     * Emission is launched asynchronously, so defaultServers read right after this call can still
     * return the previous list.
     */
    fun emitDefaultServers(servers: List<VpnServer>) {
        controllerScope.launch {
            _defaultVpnServersStateFlow.emit(servers)
        }
    }

    fun emitPremiumServers(servers: List<VpnServer>) {
        controllerScope.launch {
            _premiumVpnServersStateFlow.emit(servers)
        }
    }

    val defaultServers: List<VpnServer>
        get() = _defaultVpnServersStateFlow.value

    val premiumServers: List<VpnServer>
        get() = _premiumVpnServersStateFlow.value

    /**
     * The counters are kept as strings. Each setter stores the value in its observable, and the
     * add and remove methods below register or drop java.util.Observer listeners on that
     * observable.
     */
    var vpnByteIn: String
        get() = vpnByteInObservable.getCurrentByteIn()
        set(value) {
            vpnByteInObservable.setCurrentByteIn(value)
        }

    fun addVpnByteInChangeListener(observable: Observer) {
        vpnByteInObservable.addObserver(observable)
    }

    fun removeVpnByteInChangeListener(observable: Observer) {
        vpnByteInObservable.deleteObserver(observable)
    }

    var vpnByteOut: String
        get() = vpnByteOutObservable.getCurrentByteOut()
        set(value) {
            vpnByteOutObservable.setCurrentByteOut(value)
        }

    fun addVpnByteOutChangeListener(observable: Observer) {
        vpnByteOutObservable.addObserver(observable)
    }

    fun removeVpnByteOutChangeListener(observable: Observer) {
        vpnByteOutObservable.deleteObserver(observable)
    }

    var vpnUsedByteIn: String
        get() = vpnUsedByteInObservable.getCurrentUsedByteIn()
        set(value) {
            vpnUsedByteInObservable.setCurrentUsedByteIn(value)
        }

    fun addVpnUsedByteInChangeListener(observable: Observer) {
        vpnUsedByteInObservable.addObserver(observable)
    }

    fun removeVpnUsedByteInChangeListener(observable: Observer) {
        vpnUsedByteInObservable.deleteObserver(observable)
    }

    var vpnUsedByteOut: String
        get() = vpnUsedByteOutObservable.getCurrentUsedByteOut()
        set(value) {
            vpnUsedByteOutObservable.setCurrentUsedByteOut(value)
        }

    fun addVpnUsedByteOutChangeListener(observable: Observer) {
        vpnUsedByteOutObservable.addObserver(observable)
    }

    fun removeVpnUsedByteOutChangeListener(observable: Observer) {
        vpnUsedByteOutObservable.deleteObserver(observable)
    }

    /**
     * Set when a connection to a non-premium server drops. checkGivePremiumServer offers premium
     * servers only after this is true.
     */
    private var wasAttemptToConnectToDefaultServer = false

    private val scopeExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e("VpnController", "VpnController SCOPE ERROR", throwable)
        }

    private val scopeTimeLimitExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e("VpnController", "VpnController SCOPE ERROR", throwable)
        }

    /**
     * These scopes get a plain Job, not a SupervisorJob, so one failed child cancels only its own
     * scope. Keeping state collection and time-limit collection in separate scopes means a failure
     * elsewhere cannot stop them.
     */
    private val controllerScope = CoroutineScope(Dispatchers.IO + scopeExceptionHandler)
    private val vpnStateScope = CoroutineScope(Dispatchers.IO + scopeExceptionHandler)
    private val timeLimitScope = CoroutineScope(Dispatchers.IO + scopeTimeLimitExceptionHandler)

    /**
     * This block must come after the scope properties above, because Kotlin runs initializers in
     * declaration order and the scopes would still be null here otherwise.
     */
    init {
        timeLimitScope.launch {
            // Any true emission stops the tunnel for non-premium users, whatever server is
            // selected.
            timeLimitRepo.getTimeLimitShareFlow().collect { isTimeLimitReached ->
                if (isTimeLimitReached && !isPremiumUser) {
                    stopVpn()
                }
            }
        }

        vpnStateScope.launch {
            // StateFlow skips values equal to the previous one, so a repeated identical CONNECTED
            // status does not send a second success report.
            vpnConnectionStateFlow.collect {
                when (it.levelStatus) {
                    ConnectionStatus.LEVEL_CONNECTED -> {
                        cancelVpnTimeout()
                        sendSuccessfulConnectionRequest()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Used only for fire-and-forget analytics events, under its own Job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private val _defaultVpnPagedServersStateFlow = MutableStateFlow<List<VpnServer>>(listOf())

    fun emitDefaultPagedServers(servers: List<VpnServer>) {
        controllerScope.launch {
            _defaultVpnPagedServersStateFlow.emit(servers)
        }
    }

    val defaultPagedServers: List<VpnServer>
        get() = _defaultVpnPagedServersStateFlow.value

    fun initTrafficStats() {
        controllerScope.launch {
            withContext(Dispatchers.IO) {
                api.getTrafficStats(
                    onResponse = {
                        usageData.postValue(it)
                    },
                    onFailure = {
                        Log.e("VpnController", "GET TRAFFIC ERROR")
                    },
                )
            }
        }
    }

    @Throws(InterruptedException::class)
    fun getVpnUsedBytesToday(): Long {
        // The in-memory value wins when set. Otherwise the value comes from the datastore, which
        // is declared to throw InterruptedException.
        return todayUsedBytes ?: datastore.getVpnUsedBytesToday()
    }

    var todayUsedBytes: Long? = null

    private val usageData = MutableLiveData<UsageResponse>()

    /**
     * Ids of premium servers already handed out in the current retry cycle; resetConnectionState
     * clears them.
     */
    private val attemptsPremiumServersId = arrayListOf<String>()

    fun loadServers(
        onResponse: (
            defaultServers: List<VpnServer>,
            premiumServers: List<VpnServer>,
        ) -> Unit = { defaultServers, premiumServers ->
        },
        onFailure: (String) -> Unit = {
        },
    ) {
        api.loadServers(
            onResponse = { defaults, premium ->
                onResponse(defaults, premium)
            },
            onFailure = onFailure,
        )
    }

    private var attemptToConnectTotal = 0

    /**
     * Each call counts one click attempt. The collector rechecks the level on every emission,
     * because the connection may have succeeded meanwhile. With MAX_CONNECTION_ATTEMPTS = 4,
     * totals 1 to 3 switch to a new server, and total 4 stops the VPN and reports the server as
     * failed.
     */
    fun startVpnTimeout() {
        attemptToConnectTotal++
        controllerScope.launch {
            vpnConnectionTimeout.start()
            vpnConnectionTimeout.getConnectionFlow(
                { vpnStatus.levelStatus != ConnectionStatus.LEVEL_CONNECTED },
            ).collect {
                if (vpnStatus.levelStatus != ConnectionStatus.LEVEL_CONNECTED) {
                    sendEvent("TIMEOUT CONNECT CLICK ATTEMPT: $attemptToConnectTotal")
                    sendEvent("TIMEOUT DATE: ${getCurrentDate()}")
                    cancelVpnTimeout()
                    if (attemptToConnectTotal < MAX_CONNECTION_ATTEMPTS) {
                        removeAndGetNewVpn()
                    } else {
                        stopVpnWithTimeout()
                    }
                }
            }
        }
    }

    private fun sendEvent(eventName: String) {
        scope.launch {
            api.sendAmplitudeEvent(eventName) {}
        }
    }

    /**
     * A new SimpleDateFormat is made per call because instances are not thread-safe. It uses the
     * device's default locale and time zone.
     */
    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return dateFormat.format(Date())
    }

    private fun cancelVpnTimeout() {
        vpnConnectionTimeout.stop()
    }

    fun randomDefaultServer(): VpnServer {
        return try {
            // random() throws NoSuchElementException on an empty list, which leads to the local
            // server list. If that list is empty too, the exception leaves this method.
            defaultServers.random()
        } catch (e: Throwable) {
            api.loadLocalServers().getMappedDefaultServers().random()
        }
    }

    companion object {
        /**
         * Lazily injected on first access. The other fields are process-wide flags shared by every
         * caller.
         */
        val INSTANCE: VpnController by GlobalContext.get().inject()
        var isPremiumUser = false

        var isUserStartVpnConnection = false
        const val MAX_CONNECTION_ATTEMPTS: Int = 4
        private const val MAX_USERS_PER_SERVER = 30
        var browserIsOpened: Boolean = false
    }

    /**
     * Clears all retry bookkeeping. It runs when a connection succeeds and when removeAndGetNewVpn
     * stops retrying.
     */
    fun resetConnectionState() {
        wasAttemptToConnectToDefaultServer = false
        attemptToConnectToPremiumServer = 0
        attemptsPremiumServersId.clear()
        attemptToConnectTotal = 0
    }

    /**
     * The callback completes the deferred and await suspends until loadServers answers. Example:
     * after one default failure and zero premium failures, a premium server is tried, with a
     * fallback to the best default server when none matches.
     */
    private suspend fun getTheBestServer(): VpnServer {
        val server = CompletableDeferred<VpnServer>()
        if (checkGivePremiumServer()) {
            findTheBestPremiumServer { vpnServer ->
                val predicate = vpnServer ?: findTheBestDefaultServer()
                server.complete(predicate)
                if (isPremiumServer(predicate)) {
                    attemptsPremiumServersId.add(predicate.id)
                }
            }
        } else {
            server.complete(findTheBestDefaultServer())
        }
        return server.await()
    }

    /**
     * Keeps the untried premium servers and trims their IPs into a set. It then picks the first
     * usage-report entry whose IP is in that set, so the report's order decides the winner. It
     * gives null when usage is not loaded yet or the load fails.
     */
    private fun findTheBestPremiumServer(onFind: (VpnServer?) -> Unit) {
        loadServers(
            onResponse = { _, premiumServers ->
                val usage = usageData.value
                if (usage == null) {
                    initTrafficStats()
                }

                val mappedIps = premiumServers.filter { it.id !in attemptsPremiumServersId }.map { it.ip.trim() }.toSet()

                // First premium server not tried yet whose IP appears in the current usage report
                val theBestServer =
                    usage?.getUsage()?.firstOrNull { entry -> mappedIps.contains(entry.ip) }
                        ?.ip?.let { matchedIp ->
                            premiumServers.find { it.ip.trim() == matchedIp }
                        }

                onFind(theBestServer)
            },
            onFailure = {
                onFind(null)
            },
        )
    }

    private fun isPremiumServer(vpnServer: VpnServer): Boolean {
        return premiumServers.any {
            it.id == vpnServer.id
        }
    }

    private var attemptToConnectToPremiumServer = 0

    /**
     * A premium server is offered only after a default-server failure and while the premium
     * failure count is 0, 1 or 2. Once the count reaches 3, only default servers are chosen.
     */
    private fun checkGivePremiumServer(): Boolean {
        if (!wasAttemptToConnectToDefaultServer) {
            return false
        }

        return if (checkAttemptsToConnectToPremiumServer()) true else false
    }

    private fun checkAttemptsToConnectToPremiumServer(): Boolean {
        return if (attemptToConnectToPremiumServer in 0..2) true else false
    }

    /**
     * Falls back to the bundled local list when none has been emitted. The list is ordered by
     * ServerComparator, and an empty VpnServer() is returned when both lists are empty.
     */
    private fun findTheBestDefaultServer(): VpnServer {
        var defaultServers = defaultServers
        if (defaultServers.isEmpty()) {
            defaultServers = api.loadLocalServers().getMappedDefaultServers()
        }
        defaultServers = defaultServers.sortedWith(ServerComparator())
        return defaultServers.firstOrNull() ?: VpnServer()
    }

    private fun removeAndGetNewVpn() {
        controllerScope.launch {
            // A copy is taken so the list held by the flow is not mutated. MutableStateFlow.emit
            // sets the value at once, so findTheBestDefaultServer no longer sees the failed
            // server.
            val defaultServers = ArrayList(defaultServers)
            defaultServers.remove(selectedVpn)
            _defaultVpnServersStateFlow.emit(defaultServers)
            selectedVpn = getTheBestServer()
            // The new server is started only while premium attempts remain under the limit.
            // Otherwise the counters are reset and nothing is started.
            if (checkAttemptsToConnectToPremiumServer()) {
                startVpn()
            } else {
                resetConnectionState()
            }
        }
    }

    val vpnUIStatus: VPNButtonState
        get() = vpnConnectionUIStateFlow.value

    fun startVpn() {
        val vpn = selectedVpn
        val config =
            String(Base64.decode(selectedVpn.base64, Base64.DEFAULT), StandardCharsets.UTF_8)
        runCatching {
            OpenVpnApi.startVpn(
                context,
                config,
                vpn.countryLong,
                vpn.username,
                vpn.password,
            )
            // The flag is set only when OpenVpnApi.startVpn returns normally; runCatching swallows
            // any failure, and the flag then keeps its old value.
            isUserStartVpnConnection = true
        }
    }

    private fun stopOpenVpnThread() = runCatching {
        // The flag is cleared before stopping, so it reads false even if OpenVPNThread.stop()
        // throws, which runCatching swallows.
        isUserStartVpnConnection = false
        OpenVPNThread.stop()
    }

    fun stopVpn() {
        stopOpenVpnThread()
        // The timeout is cancelled before the status reset, so a pending timeout cannot start a
        // retry after a manual stop.
        cancelVpnTimeout()
        vpnStatus = VpnConnectionStatus()
    }

    /**
     * Used when retries run out. It stops the tunnel, reports the selected server as failed for
     * this user, and shows the outcome in a toast on the main thread.
     */
    private fun stopVpnWithTimeout() {
        stopOpenVpnThread()
        controllerScope.launch {
            try {
                api.putServerKo(selectedVpn.id, datastore.getUserId().toString())
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "SERVER PUT KO OK", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "SERVER PUT KO FAILED", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    suspend fun sendSuccessfulConnectionRequest() {
        runCatching {
            // Called from the state collector on every CONNECTED emission, and failures are
            // dropped.
            api.putServerOk(selectedVpn.id, datastore.getUserId().toString())
        }
    }

    fun putUserConnectedToServer() {
        controllerScope.launch {
            // selectedVpn is read when the coroutine runs, so a selection changed in between is
            // the one reported.
            api.putUserConnectedToServer(selectedVpn.id)
        }
    }

    fun putUserDisconnectedFromServer() {
        controllerScope.launch {
            api.putUserDisconnectedFromServer(selectedVpn.id)
        }
    }
}
