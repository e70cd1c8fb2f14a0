/*
 * Koin module that registers the server data layer as singletons. The DAO comes from the single
 * database instance, and the repository gets that DAO.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.di

import de.blinkt.openvpn.data.ServersRepo
import de.blinkt.openvpn.data.ServersRepoImpl
import de.blinkt.openvpn.data.api.Api
import de.blinkt.openvpn.data.db.ServersDao
import de.blinkt.openvpn.data.db.ServersDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {

    single { ServersDatabase.getInstance(androidContext()) }

    single { get<ServersDatabase>().serversDao() }

    single { Api(androidContext()) }

    // Bound as the ServersRepo interface, so consumers ask for ServersRepo, not ServersRepoImpl.
    single<ServersRepo> {
        ServersRepoImpl(get<ServersDao>())
    }

}
