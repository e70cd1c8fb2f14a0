/*
 * Wraps a Boolean flow so that only true values reach the downstream collector, by routing each
 * value through BooleanFilterCollector.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Обёртка-фильтр: пропускает только true
class BooleanFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(BooleanFilterCollector(collector))
    }
}

fun Flow<Boolean>.filterLimitReached(): Flow<Boolean> = BooleanFilterFlow(this)
