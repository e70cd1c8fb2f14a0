/*
 * Holds the service host, its fixed IP, and base URLs.
 */
package com.main.vpn.servers

object ServersDataConst {
    const val API_HOST = "service-host.example"
    const val API_STATIC_IP = "203.0.113.10"

    const val BASE_URL = "https://$API_HOST"
    const val BASE_URL_CHECKER = "http://203.0.113.20"
}
