/*
 * Builds the browser's shared objects on demand from the application context, each at most once
 * per Components instance. The lazy properties refer to one another, so a first use can pull in
 * others. For instance, first touching tabsUseCases also creates the store and the engine.
 */
package com.tordazo.privacy.browser.ext

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import mozilla.components.browser.engine.system.SystemEngine
import mozilla.components.browser.session.storage.SessionStorage
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.feature.downloads.DownloadsUseCases
import mozilla.components.feature.session.HistoryDelegate
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.feature.tabs.TabsUseCases
import mozilla.components.support.base.android.NotificationsDelegate

/**
 * The browser's components, each built on first use. One instance lives in [com.tordazo.privacy.browser.BrowserApplication].
 */
class Components(private val applicationContext: Context) {
    val historyStorage by lazy { PlacesHistoryStorage(applicationContext) }

    /**
     * The history delegate gets a lazy reference, so building the engine does not by itself open
     * history storage.
     */
    val engine by lazy { SystemEngine(applicationContext, HistoryDelegate(lazy { historyStorage })) }

    /**
     * One store per Components instance, which both the tabs tray and the browser screen observe.
     */
    val store by lazy { BrowserStore() }

    val sessionStorage by lazy { SessionStorage(applicationContext) }

    val sessionUseCases by lazy { SessionUseCases(store) }

    val tabsUseCases by lazy { TabsUseCases(store, engine) }

    val downloadsUseCases by lazy { DownloadsUseCases(applicationContext, store) }

    val notificationsDelegate by lazy { NotificationsDelegate(NotificationManagerCompat.from(applicationContext)) }
}
