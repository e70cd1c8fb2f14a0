/*
 * Three button states; only InProgress carries data, an integer progress.
 */
package de.blinkt.openvpn.controller.model

sealed class VPNButtonState {
    object Disconnected : VPNButtonState()
    data class InProgress(val progress: Int) : VPNButtonState()
    object Connected : VPNButtonState()
}
