/*
 * Outcome of an API reachability check: success or error message.
 */
package com.main.vpn.servers.api

sealed class ConnectionState {
    data object Success : ConnectionState()
    data class Error(val message: String) : ConnectionState()
}
