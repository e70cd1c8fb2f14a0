/*
 * Helpers that tag VpnServer items with view types from VpnModelViewType for list adapters.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter

import com.main.vpn.servers.models.servers.VpnServer

const val PAGINATION_ITEM_SIZE = 8

fun VpnServer.getViewType(): Int {
    // An item counts as an ad only when both id and base64 are empty; otherwise it is content.
    return if(id == "" && base64 == "") VpnModelViewType.NATIVE_AD.intType
    else VpnModelViewType.CONTENT.intType
}

fun VpnServer.Companion.getAdItem() : VpnServer {
    val vpnServer = VpnServer()
    vpnServer.viewType = VpnModelViewType.NATIVE_AD.intType
    return vpnServer
}

fun VpnServer.Companion.getLoadingItem() : VpnServer {
    val vpnServer = VpnServer()
    vpnServer.viewType = VpnModelViewType.LOADING.intType
    return vpnServer
}
