/*
 * Wraps the OpenVPN library behind the VpnEngine interface by turning its status callbacks into
 * two StateFlows and a suspending connect/disconnect pair. connect parses the .ovpn text into a
 * temporary profile, starts the service, then suspends on a CompletableDeferred that the state
 * listener completes on the first connected or disconnected callback. The deferred is the only
 * link between the listener and connect, so it must exist before the service is launched. Failed
 * or timed-out attempts end in disconnect.
 */
package com.main.vpn.engine

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import com.main.vpn.ConnectionConfig
import com.main.vpn.models.VpnConfig
import com.main.vpn.models.VpnConnectionState
import de.blinkt.openvpn.OpenVpnUserIdentifier
import de.blinkt.openvpn.R
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.data.VpnNetStats
import java.io.IOException
import java.io.StringReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OpenVpnEngine : VpnEngine {

    companion object {
        const val TAG = "OpenVpnEngine"
    }

    // CompletableDeferred is created anew for each connection attempt
    internal var connectionCompletableDeferred: CompletableDeferred<Boolean>? = null

    /**
     * Disconnected(true) is the idle value, also emitted on NOTCONNECTED and on explicit
     * disconnect; Disconnected(false) comes only from a LEVEL_DISCONNECTED callback.
     */
    internal val _vpnConnectionState = MutableStateFlow<VpnConnectionState>(VpnConnectionState.Disconnected(true))
    override val vpnConnectionState: StateFlow<VpnConnectionState> = _vpnConnectionState

    internal val _vpnConnectionSpeedData = MutableStateFlow<VpnNetStats>(VpnNetStats(0, 0))
    override val vpnConnectionSpeedData: StateFlow<VpnNetStats>
        get() = _vpnConnectionSpeedData

    /**
     * Library callbacks emit through coroutines launched here on the IO pool, so two emissions
     * close together are not ordered by their callbacks.
     */
    private val engineScope = CoroutineScope(Dispatchers.IO + Job())

    init {
        // Each speed callback is forwarded as one VpnNetStats, and the StateFlow keeps only the
        // latest pair.
        VpnStatus.addDataSpeedListener { inputSpeedReadable, outputSpeedReadable ->
            engineScope.launch {
                _vpnConnectionSpeedData.emit(
                    VpnNetStats(
                        inputSpeedReadable,
                        outputSpeedReadable
                    )
                )
            }
        }
        VpnStatus.addStateListener(object : VpnStatus.StateListener {
            override fun updateState(
                state: String?,
                logmessage: String?,
                localizedResId: Int,
                level: ConnectionStatus?,
                intent: Intent?
            ) {
                // Callbacks arriving before the first connect are ignored because the deferred is
                // still null. After the first connect the deferred stays set, so later callbacks
                // keep updating the state flow.
                if (level != null && connectionCompletableDeferred != null) {
                    when (level) {
                        ConnectionStatus.LEVEL_CONNECTED -> {
                            engineScope.launch { _vpnConnectionState.emit(VpnConnectionState.Connected) }
                            // Only the first connected or disconnected callback decides connect's
                            // result. A DISCONNECTED after CONNECTED still updates the state but
                            // cannot change a value that was already returned.
                            if (connectionCompletableDeferred?.isCompleted == false) {
                                connectionCompletableDeferred?.complete(true)
                            }
                        }
                        ConnectionStatus.LEVEL_DISCONNECTED -> {
                            if (connectionCompletableDeferred?.isCompleted == false) {
                                connectionCompletableDeferred?.complete(false)
                            }
                            engineScope.launch { _vpnConnectionState.emit(VpnConnectionState.Disconnected(false)) }
                        }
                        // NOTCONNECTED does not complete the deferred, so connect keeps waiting
                        // until a later callback or the timeout.
                        ConnectionStatus.LEVEL_NOTCONNECTED -> {
                            engineScope.launch { _vpnConnectionState.emit(VpnConnectionState.Disconnected(true)) }
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun setConnectedVPN(uuid: String?) {
            }
        })
    }

    /**
     * Returns true only if LEVEL_CONNECTED arrives within ConnectionConfig.TIMEOUT. A non-OpenVPN
     * config throws IllegalArgumentException, which the last catch turns into false.
     */
    override suspend fun connect(context: Context, config: VpnConfig): Boolean {
        try {
            if (config !is VpnConfig.OpenVpnConfig) {
                throw IllegalArgumentException("Invalid configuration for OpenVPN")
            }
            if (config.ovpnConfig.isEmpty()) {
                Log.d(TAG, "Empty OVPN config.")
                return false
            }

            _vpnConnectionState.emit(VpnConnectionState.Disconnected(true))

            // A fresh deferred is set before launching, so even an immediate callback completes
            // this attempt and not a stale one.
            connectionCompletableDeferred = CompletableDeferred()
            Log.d(TAG, "Starting OpenVPN connection attempt.")
            try {
                try {
                    launchOpenVpnService(context, config.ovpnConfig, config.serverName)
                } catch (ise: Throwable) {
                    Log.e(TAG, "Failed to start OpenVPN Connection", ise)
                    // Completing with false here makes the await below return at once instead of
                    // running out the whole timeout.
                    connectionCompletableDeferred?.complete(false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception starting VPN", e)
                connectionCompletableDeferred?.complete(false)
            }

            // withTimeoutOrNull gives null on timeout, and `?: false` maps that to false, as it
            // does a null deferred.
            val result = withTimeoutOrNull(ConnectionConfig.TIMEOUT) {
                connectionCompletableDeferred?.await()
            } ?: false

            if (!result) {
                Log.d(TAG, "Connection attempt timed out or failed, stopping VPN.")
                // Stops any partly started tunnel so a failed attempt does not leave the service
                // running.
                disconnect()
            }
            Log.d(TAG, "connect() returning: $result")
            return result
        } catch (e: CancellationException) {
            // A cancelled attempt ends the caller's server loop rather than reading as a failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns true once the stop call and the Disconnected(true) emission both finish without an
     * exception. A LEVEL_DISCONNECTED callback that follows can still overwrite this with
     * Disconnected(false).
     */
    override suspend fun disconnect(): Boolean {
        try {
            OpenVPNThread.stop()
            _vpnConnectionState.emit(VpnConnectionState.Disconnected(true))
            Log.d("VPN_STATUS","emit Disconnected (1)")

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Error while stopping VPN", e)
            return false
        }
    }

    /**
     * Parses the text, validates it, registers it as the temporary profile and starts the service.
     * IOException and ConfigParseError are rethrown as RemoteException with the same message.
     */
    @Throws(RemoteException::class)
    private fun launchOpenVpnService(context: Context,ovpnConfig: String, vpnName: String) {
        val parser = ConfigParser()
        try {
            parser.parseConfig(StringReader(ovpnConfig))
            val config = parser.convertProfile()
            Log.d("OpenVPN", "startVpnInternal: ==============$parser\n$config")

            config.mName = vpnName

            // checkProfile returns a string resource id. Any id other than no_error_found is
            // resolved and becomes the exception message.
            if (config.checkProfile(context) != R.string.no_error_found) throw RemoteException(
                context.getString(config.checkProfile(context))
            )
            config.mProfileCreator = context.packageName
            config.mUsername = OpenVpnUserIdentifier(context).username
            // The password is set to an empty string, and the username comes from
            // OpenVpnUserIdentifier.
            config.mPassword = ""


            // The profile is stored as the temporary profile before the service is started with
            // it.
            ProfileManager.setTemporaryProfile(context, config)
            VPNLaunchHelper.startOpenVpn(config, context,null, true)
        } catch (e: IOException) {
            throw RemoteException(e.message)
        } catch (e: ConfigParser.ConfigParseError) {
            throw RemoteException(e.message)
        }
    }
}
