/*
 * Broadcasts each assignment of the VPN status to registered observers.
 */
package de.blinkt.openvpn.controller.observable

import de.blinkt.openvpn.controller.model.VpnStatusModel

import java.io.Serializable
import java.util.Observable

class VpnStatusObservable : Observable(), Serializable {

    /** The current status of Vpn connection */
    var currentVpnState: VpnStatusModel = VpnStatusModel()
        set(value) {
            field = value
            // Without setChanged first, notifyObservers sends nothing.
            setChanged()
            notifyObservers(value)
        }

}
