/*
 * Resolves a VpnController from the Koin scope of the given Android component when invoked,
 * passing the optional qualifier and parameter supplier through.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.ComponentCallbacks
import com.main.vpn.VpnController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainFragmentVpnControllerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    /**
     * Each invocation does a new scope lookup, and this class keeps no cached result.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(VpnController::class, qualifier, parameters)
}
