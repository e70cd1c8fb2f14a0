/*
 * Koin bindings for purchases: a new UpdatePurchaseStatusUseCase on each request, and one shared
 * PurchaseService built on the application context.
 */
package com.main.purchase_module

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val purchaseModule = module {
    factory { 
        UpdatePurchaseStatusUseCase(
            database = get()
        ) 
    }
    
    single { 
        PurchaseService(
            context = androidApplication(),
            database = get(),
            updatePurchaseStatusUseCase = get()
        ) 
    }
}
