/*
 * Resolves PremiumViewModel through Koin into the activity's ViewModelStore, so the instance is
 * shared across calls while the store lives.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PremiumViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PremiumViewModel {

    override fun invoke(): PremiumViewModel {
        val modelClass = PremiumViewModel::class
        val store = activity.viewModelStore
        // If no extras producer was given, the activity's default creation extras are passed
        // instead.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // A null store key means the entry is keyed by Koin's default for the class and qualifier,
        // so different qualifiers give separate instances.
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
