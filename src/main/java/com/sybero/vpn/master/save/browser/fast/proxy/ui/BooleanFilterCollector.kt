/*
 * Forwards only true values to the wrapped collector and drops every false value without emitting
 * anything.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
