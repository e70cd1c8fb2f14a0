/*
 * Lists the VPN engine kinds; OPENVPN is its only constant.
 */
package com.main.vpn.models

enum class VpnEngineType {
    OPENVPN
}
