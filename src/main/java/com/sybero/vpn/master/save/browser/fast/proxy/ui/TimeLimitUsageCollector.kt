/*
 * Turns each TimeLimitData into readable text and passes it to the fragment's
 * updateTotalUsedLimitBytes.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.utils.TimeLimitData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TimeLimitUsageCollector(
    private val fragment: MainFragment
) : FlowCollector<TimeLimitData> {
    override suspend fun emit(value: TimeLimitData) {
        // Reads humanReadableTime on the IO dispatcher, then resumes in the collector's own
        // context to update the fragment.
        val text = withContext(Dispatchers.IO) {
            value.humanReadableTime
        }
        fragment.updateTotalUsedLimitBytes(text)
    }
}
