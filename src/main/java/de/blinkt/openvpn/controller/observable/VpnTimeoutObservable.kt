/*
 * Builds a 15-second countdown that stops the VPN through VpnController unless the shared VPN
 * status has reached the connected level by the end.
 */
package de.blinkt.openvpn.controller.observable

import android.content.Context
import android.os.CountDownTimer

import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.core.ConnectionStatus

import java.io.Serializable
import java.util.Observable

class VpnTimeoutObservable : Observable(), Serializable {

        companion object {
            private const val CONNECTION_TIME_OUT: Long = 15000
        }

        /**
         * Each call returns a new timer that does not run until the caller starts it.
         */
        fun vpnCountTimer(context: Context) : CountDownTimer {
            return object : CountDownTimer(CONNECTION_TIME_OUT, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Checked once per second; connecting cancels the timer, so onFinish does not
                    // run.
                    if(VpnController.INSTANCE.vpnStatus.levelStatus == ConnectionStatus.LEVEL_CONNECTED){
                        cancel()
                    }
                }

                override fun onFinish() {
                    // Still not connected after 15000 ms.
                    if(VpnController.INSTANCE.vpnStatus.levelStatus != ConnectionStatus.LEVEL_CONNECTED){
                        VpnController.INSTANCE.stopVpnWithTimeout(context)
                    }
                    cancel()
                }

            }
        }
}
