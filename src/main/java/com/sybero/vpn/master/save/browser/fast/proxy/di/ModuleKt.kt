package com.sybero.vpn.master.save.browser.fast.proxy.di

import android.content.SharedPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.ServersViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.utils.DarkModeUtil
import com.sybero.vpn.master.save.browser.fast.proxy.utils.GMailSender
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.LoaderViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.ServersPreloadViewModel
import com.main.purchase_module.BillingHelper
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Internal visibility keeps this definition list inside this compilation module, so it has to be
 * registered with Koin from code in the same module.
 */
internal val mainModule = module {
    // Each single is built lazily on first request, then shared by every consumer in the Koin
    // application.
    single<Retrofit> { retrofitDefinition }

    single<DarkModeUtil> { darkModeUtilDefinition }

    // Each ViewModel owner gets its own instance, kept across configuration changes.
    viewModel<PremiumViewModel> { premiumViewModelDefinition }

    single<GMailSender> { gMailSenderDefinition }

    single<SharedPreferences> { sharedPreferencesDefinition }

    viewModel<MainUiControllerViewModel> { mainUiControllerViewModelDefinition }

    single<DataStoreManager> { dataStoreManagerDefinition }

    viewModel<ServersViewModel> { serversViewModelDefinition }

    viewModel<LoaderViewModel> { loaderViewModelDefinition }

    viewModel<ServersPreloadViewModel> { serversPreloadViewModelDefinition }

    single<TimeLimitRepo> { timeLimitRepoDefinition }

    // Remote config is created eagerly when Koin starts
    single<RemoteConfig>(createdAtStart = true) { remoteConfigDefinition }

    single<BillingHelper> { billingHelperDefinition }
}
