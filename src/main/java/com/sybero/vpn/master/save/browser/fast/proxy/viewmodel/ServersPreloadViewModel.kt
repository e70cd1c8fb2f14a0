/*
 * Preloads the VPN server list and reports progress as a StateFlow. fetchServers runs on the IO
 * dispatcher and publishes Loading, then loads countries and asks the repository for an optimal
 * premium server. If one is found, it becomes the selected server in VpnController, and then
 * Success is published.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.state.ServersPreloadState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.main.vpn.VpnController
import com.main.vpn.servers.repo.ServersRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ServersPreloadViewModel : ViewModel() {

    /**
     * Both dependencies come from Koin and are resolved lazily on first use inside fetchServers.
     */
    private val serversRepo: ServersRepo by KoinJavaComponent.inject(ServersRepo::class.java)
    private val vpnController: VpnController by KoinJavaComponent.inject(VpnController::class.java)

    private val _uiState: MutableStateFlow<ServersPreloadState> =
        MutableStateFlow(ServersPreloadState.Loading)
    val uiState: StateFlow<ServersPreloadState> = _uiState

    fun fetchServers() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _uiState.emit(ServersPreloadState.Loading)
                serversRepo.getCountries()
                val optimalPremiumServer = serversRepo.findOptimalPremiumServer()
                Log.d("VPN_SERVERS", "optimal premium & initial server is = $optimalPremiumServer")
                optimalPremiumServer?.let {
                    vpnController.setSelectedServer(it)
                }
                _uiState.emit(ServersPreloadState.Success)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("NON-FATAL Crash")
                FirebaseCrashlytics.getInstance().recordException(e)
                _uiState.emit(ServersPreloadState.Error(e.toString()))
            }
        }
    }
}
