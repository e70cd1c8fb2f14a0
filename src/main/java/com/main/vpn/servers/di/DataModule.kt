/*
 * Registers the servers data layer in Koin as singletons: the preferences manager, API key
 * handling, three Retrofit services, the database and its DAO, and the cache, API and repository
 * built on them. The repository combines the DAO-backed cache with the network API, which wraps
 * the main and checker services. Main-service requests get their key through an interceptor fed by
 * ApiKeyCache, which fetches keys with ApiKeyService, whose own client attaches a Firebase App
 * Check token instead.
 */
package com.main.vpn.servers.di

import com.tordazo.appcheck.data.FirebaseAppCheckTokenExecutor
import com.tordazo.appcheck.domain.entity.FirebaseRequestTokenStrategy
import com.tordazo.appcheck.okhttp.FirebaseAppCheckInterceptor
import com.main.vpn.servers.cache.auth.ApiKeyCache
import com.main.vpn.servers.cache.servers.ServersCache
import com.main.vpn.servers.cache.servers.ServersCacheImpl
import com.main.vpn.servers.api.ServersApi
import com.main.vpn.servers.api.ServersApiImpl
import com.main.vpn.servers.db.ServersDao
import com.main.vpn.servers.db.ServersDatabase
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.servers.repo.ServersRepoImpl
import com.main.vpn.servers.retrofit.RetrofitBuilder
import com.main.vpn.servers.retrofit.interceptors.ApiKeyInterceptor
import com.main.vpn.servers.retrofit.services.ApiCheckerService
import com.main.vpn.servers.retrofit.services.ApiKeyService
import com.main.vpn.servers.retrofit.services.ApiService
import com.main.vpn.servers.utils.SharedPreferencesManager
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single block runs once, on first request, and its result is reused; get<T>() resolves by
 * type, so declaration order within the module does not matter.
 */
val dataModule = module {
    single { SharedPreferencesManager(androidContext()) }

    // ApiKeyCache needs ApiKeyService, so that service's client must not use this interceptor, or
    // resolving it would loop back here.
    single { ApiKeyInterceptor(get<ApiKeyCache>()) }

    single { provideApiKeyService() }

    single { ApiKeyCache(get<SharedPreferencesManager>(), get<ApiKeyService>()) }

    single { provideApiService(get<ApiKeyInterceptor>()) }

    single { provideApiCheckerService() }

    single {
        ServersDatabase.getInstance(androidContext())
    }

    // Takes the DAO from the shared database singleton, so every consumer works against the same
    // database instance.
    single {
        val database = get<ServersDatabase>()
        database.serversDao()
    }

    // Bound to the interface type, so consumers ask for ServersCache rather than the
    // implementation; the same holds for ServersApi and ServersRepo below.
    single<ServersCache> {
        ServersCacheImpl(get<ServersDao>())
    }

    single<ServersApi> {
        ServersApiImpl(get<ApiService>(), get<ApiCheckerService>())
    }

    single<ServersRepo> {
        ServersRepoImpl(get<ServersCache>(), get<ServersApi>())
    }
}

/** The one setting (system property servers.base.url) that points the API, key and checker services at another host. */
internal fun baseUrl(default: String): String = System.getProperty("servers.base.url") ?: default

/**
 * Client that obtains the API key, so it proves itself with a Firebase App Check token rather than
 * the key it is fetching.
 */
private fun provideApiKeyService(): ApiKeyService {
    val interceptor = FirebaseAppCheckInterceptor(
        FirebaseAppCheckTokenExecutor(
            FirebaseRequestTokenStrategy.Basic(false)
        )
    )

    val okHttpClient = RetrofitBuilder.createOkHttpClient(
        listOf(interceptor)
    )

    val retrofit = RetrofitBuilder.createRetrofit(
        baseUrl("https://api.example"),
        okHttpClient
    )

    return retrofit.create(ApiKeyService::class.java)
}

/**
 * Main service client; every request passes through apiKeyInterceptor, which supplies the key held
 * in ApiKeyCache.
 */
private fun provideApiService(apiKeyInterceptor: ApiKeyInterceptor): ApiService {
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        // BASIC logs only the request lines and response codes, never the API key header or the
        // bodies that carry VPN credentials and configurations.
        level = HttpLoggingInterceptor.Level.BASIC
    }

    val okHttpClient = RetrofitBuilder.createOkHttpClient(
        listOf(
            apiKeyInterceptor,
            loggingInterceptor
        )
    )

    val retrofit = RetrofitBuilder.createRetrofit(
        baseUrl("https://api.example"),
        okHttpClient
    )

    return retrofit.create(ApiService::class.java)
}

/**
 * Bare client with no interceptors: checker requests carry neither the API key nor an App Check
 * token, and go to a different default host.
 */
private fun provideApiCheckerService(): ApiCheckerService {
    val okHttpClient = RetrofitBuilder.createOkHttpClient()

    val retrofit = RetrofitBuilder.createRetrofit(
        baseUrl("http://203.0.113.10"),
        okHttpClient
    )

    return retrofit.create(ApiCheckerService::class.java)
}
