// Stand-in for the OpenVPN library (not served): the listener registry that the engine stand-in
// (VPNLaunchHelper, OpenVPNThread) reports states and speeds to.
package de.blinkt.openvpn.core

import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

object VpnStatus {

    interface StateListener {
        fun updateState(
            state: String?,
            logmessage: String?,
            localizedResId: Int,
            level: ConnectionStatus?,
            intent: Intent?
        )

        fun setConnectedVPN(uuid: String?)
    }

    /** Download and upload speed in bytes per second. */
    fun interface DataSpeedListener {
        fun updateSpeed(download: Long, upload: Long)
    }

    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val speedListeners = CopyOnWriteArrayList<DataSpeedListener>()

    @JvmStatic
    fun addStateListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    @JvmStatic
    fun addDataSpeedListener(listener: DataSpeedListener) {
        speedListeners.add(listener)
    }

    internal fun updateState(state: String, logmessage: String, resId: Int, level: ConnectionStatus) {
        stateListeners.forEach { it.updateState(state, logmessage, resId, level, null) }
    }

    internal fun setConnectedVPN(uuid: String) {
        stateListeners.forEach { it.setConnectedVPN(uuid) }
    }

    internal fun updateSpeed(download: Long, upload: Long) {
        speedListeners.forEach { it.updateSpeed(download, upload) }
    }
}
