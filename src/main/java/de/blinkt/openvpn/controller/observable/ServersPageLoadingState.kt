/*
 * Enumerates the states a paged server load reports: loading, success, error, or end of list.
 */
package de.blinkt.openvpn.controller.observable

sealed class ServersPageLoadingState {
    object Success : ServersPageLoadingState()
    object ErrorLoading : ServersPageLoadingState()
    object Loading : ServersPageLoadingState()
    object ReachedListEnd: ServersPageLoadingState()

}
