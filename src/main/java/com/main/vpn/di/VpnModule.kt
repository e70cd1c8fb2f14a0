/*
 * Koin singletons that wire up the VPN engine and its controller.
 */
package com.main.vpn.di

import com.main.vpn.VpnController
import com.main.vpn.engine.OpenVpnEngine
import com.main.vpn.engine.VpnEngine
import org.koin.dsl.module

val vpnModule = module {
        single<VpnEngine> { OpenVpnEngine() }
        // Koin fills each get() by the parameter's type.
        single { VpnController(get(), get(), get(), get()) }
    }
