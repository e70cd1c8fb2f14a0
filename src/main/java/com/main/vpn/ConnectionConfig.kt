/*
 * Holds one compile-time timeout constant, which const inlines at each use site.
 */
package com.main.vpn

object ConnectionConfig {

    const val TIMEOUT = 20_000L

}
