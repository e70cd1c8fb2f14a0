/*
 * Integer view type codes that adapters return and compare in onCreateViewHolder.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter

enum class VpnModelViewType(val intType: Int) {
    CONTENT(0),
    LOADING(1),
    NATIVE_AD(999),
    SERVER(2),
    OPTIMAL_SERVER(3)
}
