/*
 * Maps a TimeLimitData flow to a Boolean flow by collecting it through TimeLimitMapCollector.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.utils.TimeLimitData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Преобразует Flow<TimeLimitData> → Flow<Boolean>
class TimeLimitMapFlow(
    private val flow: Flow<TimeLimitData>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TimeLimitMapCollector(collector))
    }
}

/**
 * Chained with filterLimitReached, this keeps only the values where the limit is reached.
 */
fun Flow<TimeLimitData>.mapLimitReached(): Flow<Boolean> = TimeLimitMapFlow(this)
