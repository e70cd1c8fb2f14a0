/*
 * Koin provides one shared AdHelper and builds AppOpenAds eagerly at startup.
 */
package com.main.ad_module

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val adModule = module {
    single<AdHelper> { AdHelperImpl(androidContext()) }
    single(createdAtStart = true) { AppOpenAds(androidApplication() ,get()) }
}
