/*
 * Registers the app's dependencies in a Koin module: services, storage, network and billing
 * objects as singletons, and view models through the viewModel DSL. Each definition is a private
 * getter that builds a new object when Koin evaluates it, and `single` caches that first result.
 * Definitions declared on `Scope` call `androidContext()`, so Koin must be started with an Android
 * context before any of them resolve.
 */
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
import androidx.preference.PreferenceManager
import com.sybero.vpn.master.save.browser.fast.proxy.BillingProducts
import com.main.purchase_module.BillingHelper
import com.main.vpn.servers.di.baseUrl
import com.main.vpn.servers.retrofit.RetrofitBuilder
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import com.main.vpn.utils.TimeLimitRepoImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

internal val mainModule = module {
    // A single Retrofit instance, with the OkHttp client created inside it, is shared by every
    // consumer that injects Retrofit.
    single<Retrofit> { retrofitDefinition }

    single<DarkModeUtil> { darkModeUtilDefinition }

    viewModel<PremiumViewModel> { premiumViewModelDefinition }

    single<GMailSender> { gMailSenderDefinition }

    single<SharedPreferences> { sharedPreferencesDefinition }

    viewModel<MainUiControllerViewModel> { mainUiControllerViewModelDefinition }

    single<DataStoreManager> { dataStoreManagerDefinition }

    // Its constructor argument is resolved by type from the container when the view model is
    // requested.
    viewModel<ServersViewModel> { serversViewModelDefinition }

    viewModel<LoaderViewModel> { loaderViewModelDefinition }

    viewModel<ServersPreloadViewModel> { serversPreloadViewModelDefinition }

    single<TimeLimitRepo> { timeLimitRepoDefinition }

    // Remote config is created eagerly when Koin starts
    single<RemoteConfig>(createdAtStart = true) { remoteConfigDefinition }

    // Created lazily on first injection, unlike RemoteConfig.
    single<BillingHelper> { billingHelperDefinition }
}

/**
 * These getters run only when Koin evaluates a definition, and each run builds a fresh object with
 * no caching of its own.
 */
private val Scope.retrofitDefinition: Retrofit
    get() = RetrofitBuilder.createRetrofit(baseUrl("https://api.example"), RetrofitBuilder.createOkHttpClient())
/**
 * `androidContext()` fails if Koin was started without an Android context, so these definitions
 * depend on startup order.
 */
private val Scope.darkModeUtilDefinition get() = DarkModeUtil(androidContext())
private val premiumViewModelDefinition get() = PremiumViewModel()
private val gMailSenderDefinition get() = GMailSender()
private val Scope.sharedPreferencesDefinition get() = PreferenceManager.getDefaultSharedPreferences(androidContext())
private val mainUiControllerViewModelDefinition get() = MainUiControllerViewModel()
private val Scope.dataStoreManagerDefinition get() = DataStoreManager(androidContext())
/**
 * The single `get()` infers its type from the ServersViewModel constructor, which means a matching
 * definition must exist in a loaded module.
 */
private val Scope.serversViewModelDefinition get() = ServersViewModel(get())
private val loaderViewModelDefinition get() = LoaderViewModel()
private val serversPreloadViewModelDefinition get() = ServersPreloadViewModel()
private val Scope.timeLimitRepoDefinition: TimeLimitRepo get() = TimeLimitRepoImpl(androidContext())
private val remoteConfigDefinition get() = RemoteConfig()
/**
 * Passes both the in-app and the subscription product sets, with null as the final argument.
 */
private val Scope.billingHelperDefinition
    get() = BillingHelper(androidContext(), BillingProducts.INAPP, BillingProducts.SUBSCRIPTIONS, null)
