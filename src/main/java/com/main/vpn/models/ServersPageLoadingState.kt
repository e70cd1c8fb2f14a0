package com.main.vpn.models

/**
 * State of the last page request of the paged server list (VpnController.loadPagedServers).
 */
sealed class ServersPageLoadingState {
    object Success : ServersPageLoadingState()
    object ErrorLoading : ServersPageLoadingState()
    object Loading : ServersPageLoadingState()
    object ReachedListEnd : ServersPageLoadingState()
}
