/*
 * Resolves hostnames for OkHttp through dnsjava. Constructing an instance replaces the
 * process-wide default Lookup resolver with one that asks the previous default and three fixed
 * servers. lookup returns one address from that resolver. If resolution fails for the API host, it
 * falls back to a static address, and for any other host the failure is rethrown.
 */
package com.main.vpn.servers.retrofit.dns

import com.main.vpn.servers.ServersDataConst
import okhttp3.Dns
import org.xbill.DNS.Address
import org.xbill.DNS.ExtendedResolver
import org.xbill.DNS.Lookup
import org.xbill.DNS.Resolver
import org.xbill.DNS.SimpleResolver
import java.net.InetAddress
import java.net.UnknownHostException

class CustomDns : Dns {

    init {
        try {
            val resolver0: Resolver = SimpleResolver("8.8.8.8")
            val resolver1: Resolver = SimpleResolver("8.8.4.4")
            val resolver2: Resolver = SimpleResolver("205.251.198.30")
            val defaultResolver: Resolver = Lookup.getDefaultResolver()
            // The existing default is placed first in the array, and the fixed servers follow it.
            val combinedResolver = ExtendedResolver(arrayOf(defaultResolver, resolver0, resolver1, resolver2))
            Lookup.setDefaultResolver(combinedResolver)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            // Address.getByName yields one address, so the list holds a single entry even when the
            // host has several.
            listOf(Address.getByName(hostname))
        } catch (e: UnknownHostException) {
            // Hardcoded address for the API host when resolution fails
            if (hostname == "api-host.example") {
                listOf(InetAddress.getByName(ServersDataConst.API_STATIC_IP))
            } else {
                throw e
            }
        }
    }
}
