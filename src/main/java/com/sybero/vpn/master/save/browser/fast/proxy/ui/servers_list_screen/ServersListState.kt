/*
 * Outcome of loading the server list: loading, an error with a message, or success carrying the
 * countries.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen

import com.main.vpn.servers.models.servers.Country

sealed class ServersListState {
    data class Loading(val loading: Any? = null) : ServersListState()
    data class Error(val errorMsg: String) : ServersListState()
    data class Success(val servers: List<Country>) : ServersListState()
}
