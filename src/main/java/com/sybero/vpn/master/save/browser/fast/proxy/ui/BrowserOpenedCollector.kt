/*
 * On each received value, restarts the browser if it was marked open, then shows the limit dialog
 * to non-premium users.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.withResumed

import com.sybero.vpn.master.save.browser.fast.proxy.App

import kotlinx.coroutines.flow.FlowCollector

// Collector: получает только true — перезапуск браузера и диалог лимита (если не премиум)
class BrowserOpenedCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The flag is cleared before the restart, so later emissions do not restart the browser
        // again.
        if (App.browserIsOpened) {
            App.browserIsOpened = false
            activity.startBrowser()
        }

        // withResumed suspends until the activity is resumed, so the dialog waits while the
        // activity is in the background.
        activity.withResumed {
            if (!App.isPremiumUser()) {
                activity.limitDialog.show()
            }
        }
    }
}

fun limitReachedCollector(activity: MainActivity): FlowCollector<Boolean> = BrowserOpenedCollector(activity)
