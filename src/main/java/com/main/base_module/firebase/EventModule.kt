/*
 * Registers one FirebaseEventSender per Koin container, built with the application context.
 */
package com.main.base_module.firebase

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val eventsModule = module {
    single {
        FirebaseEventSender(androidContext())
    }
}
