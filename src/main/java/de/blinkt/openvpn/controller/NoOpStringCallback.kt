/*
 * String callback that ignores its argument, for callers needing no reaction.
 */
package de.blinkt.openvpn.controller

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(uuid: String) {
    }
}
