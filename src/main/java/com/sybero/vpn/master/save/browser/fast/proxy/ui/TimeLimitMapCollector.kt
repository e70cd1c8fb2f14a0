/*
 * Emits one Boolean per received TimeLimitData, telling whether that data's time limit is reached.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.utils.TimeLimitData

import kotlinx.coroutines.flow.FlowCollector

class TimeLimitMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TimeLimitData> {

    override suspend fun emit(value: TimeLimitData) {
        collector.emit(value.isTimeLimitReached())
    }
}
