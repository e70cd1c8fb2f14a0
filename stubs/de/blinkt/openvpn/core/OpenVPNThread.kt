// Stand-in for the OpenVPN library (not served): a background thread per started profile. It
// reports CONNECTING, then CONNECTED, then once a second the speed it derives from the profile's
// first remote and its uptime, until stop() ends it and reports DISCONNECTED.
package de.blinkt.openvpn.core

import de.blinkt.openvpn.R
import de.blinkt.openvpn.VpnProfile

class OpenVPNThread private constructor(private val profile: VpnProfile) : Runnable {

    private val thread = Thread(this, "OpenVPNThread")

    @Volatile
    private var stopped = false

    override fun run() {
        val remote = profile.mConnections.first()
        try {
            VpnStatus.updateState("CONNECTING", "${remote.serverName}:${remote.serverPort}", R.string.state_connecting, ConnectionStatus.LEVEL_CONNECTING)
            Thread.sleep(CONNECT_DELAY_MS)
            if (stopped) return
            VpnStatus.setConnectedVPN(profile.uuid.toString())
            VpnStatus.updateState("CONNECTED", "SUCCESS,${remote.serverName}", R.string.state_connected, ConnectionStatus.LEVEL_CONNECTED)
            var seconds = 0L
            while (!stopped) {
                Thread.sleep(1000)
                seconds++
                // Speeds made from the uptime and the remote's port, so they change every second
                val download = (remote.serverPort + seconds * 1024) % (4 * 1024 * 1024)
                VpnStatus.updateSpeed(download, download / 4)
            }
        } catch (e: InterruptedException) {
            // stop() interrupts the sleep
        }
    }

    companion object {
        private const val CONNECT_DELAY_MS = 200L

        @Volatile
        private var current: OpenVPNThread? = null

        /** Starts the profile; a running connection is replaced without a DISCONNECTED report. */
        @Synchronized
        internal fun start(profile: VpnProfile) {
            end()
            current = OpenVPNThread(profile).also { it.thread.isDaemon = true; it.thread.start() }
        }

        /** Ends the running connection, if any, and reports DISCONNECTED. */
        @JvmStatic
        @Synchronized
        fun stop() {
            if (end()) {
                VpnStatus.updateState("NOPROCESS", "stopped", R.string.state_disconnected, ConnectionStatus.LEVEL_DISCONNECTED)
            }
        }

        private fun end(): Boolean {
            val running = current ?: return false
            current = null
            running.stopped = true
            running.thread.interrupt()
            return true
        }
    }
}
