/*
 * Supplies an AppDatabase on demand by looking it up in the Koin scope tied to the given
 * component.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.ComponentCallbacks

import com.main.database.AppDatabase

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppDatabaseFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppDatabase {
    /**
     * The lookup runs on every call rather than at construction, so Koin only has to be ready when
     * invoke runs.
     */
    override fun invoke(): AppDatabase = callbacks.getKoinScope().get<AppDatabase>(qualifier, parameters)
}
