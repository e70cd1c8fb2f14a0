/*
 * Represents server preloading as Loading, Success, or Error carrying a message string.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.state

sealed class ServersPreloadState {
    data object Success: ServersPreloadState()
    data class Error(val errorMsg: String): ServersPreloadState()
    data object Loading: ServersPreloadState()
}
