/*
 * Resolves every hostname to the single static API address and ignores the requested name.
 */
package com.main.vpn.servers.retrofit.dns

import com.main.vpn.servers.ServersDataConst
import okhttp3.Dns
import java.net.InetAddress

class FallbackDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return listOf(InetAddress.getByName(ServersDataConst.API_STATIC_IP))
    }
}
