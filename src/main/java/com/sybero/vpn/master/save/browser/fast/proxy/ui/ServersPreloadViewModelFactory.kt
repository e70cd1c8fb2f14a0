/*
 * Gets ServersPreloadViewModel from Koin and stores it in the activity's ViewModelStore, so later
 * invocations reuse the same instance while that store exists.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.ServersPreloadViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServersPreloadViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ServersPreloadViewModel {

    override fun invoke(): ServersPreloadViewModel {
        val modelClass = ServersPreloadViewModel::class
        val store = activity.viewModelStore
        // Caller-provided extras are preferred; otherwise the activity's default creation extras
        // are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // With the key argument null, Koin's default key for this class and qualifier picks the
        // store entry.
        return resolveViewModel(
            modelClass,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
