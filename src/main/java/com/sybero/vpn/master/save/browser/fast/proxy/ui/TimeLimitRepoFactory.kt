/*
 * Supplies a TimeLimitRepo on demand by resolving it from the given component's Koin scope.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.ComponentCallbacks

import com.main.vpn.utils.TimeLimitRepo

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeLimitRepoFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TimeLimitRepo {
    /**
     * Resolution is repeated on each invoke, passing along the optional qualifier and parameters.
     */
    override fun invoke(): TimeLimitRepo = callbacks.getKoinScope().get<TimeLimitRepo>(qualifier, parameters)
}
