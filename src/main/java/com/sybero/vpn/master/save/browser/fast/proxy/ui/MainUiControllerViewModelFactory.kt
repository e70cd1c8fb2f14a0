/*
 * Builds MainUiControllerViewModel through Koin and keeps it in the activity's ViewModelStore, so
 * repeated calls return the same instance for as long as that store lives.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainUiControllerViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainUiControllerViewModel {

    override fun invoke(): MainUiControllerViewModel {
        val modelClass = MainUiControllerViewModel::class
        val store = activity.viewModelStore
        // Extras from the caller take priority; without a producer, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // The third argument is the store key; passing null leaves that key to Koin's default for
        // this class and qualifier.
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
