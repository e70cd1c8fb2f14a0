/*
 * Registers one shared Adapty instance in Koin, built as AdaptyImpl over the context Koin was
 * started with.
 */
package com.main.purchase_module.adapty

import com.main.purchase_module.adapty.core.Adapty
import com.main.purchase_module.adapty.core.AdaptyImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val adaptyModule: Module = module {
  single<Adapty> {
    AdaptyImpl(context = androidContext())
  }
}
