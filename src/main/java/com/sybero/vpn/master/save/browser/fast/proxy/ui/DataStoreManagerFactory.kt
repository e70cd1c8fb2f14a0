/*
 * Supplies a DataStoreManager on demand by resolving it from the Koin scope of the given
 * component.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.ComponentCallbacks

import com.main.vpn.utils.DataStoreManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataStoreManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DataStoreManager {
    /**
     * The scope lookup is repeated on each call, using the stored qualifier and parameters each
     * time.
     */
    override fun invoke(): DataStoreManager = callbacks.getKoinScope().get<DataStoreManager>(qualifier, parameters)
}
