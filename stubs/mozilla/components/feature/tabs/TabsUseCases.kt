// Stand-in for Mozilla's TabsUseCases: add, select and remove tabs. Each new tab gets its own
// engine session, whose page changes are written into the store.
package mozilla.components.feature.tabs

import java.util.UUID
import mozilla.components.browser.engine.system.SystemEngine
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.DownloadState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession

class TabsUseCases(private val store: BrowserStore, private val engine: SystemEngine) {

    /**
     * Opens [url] in a new tab and returns the tab's id.
     */
    fun addTab(url: String, selectTab: Boolean = true): String {
        val id = UUID.randomUUID().toString()
        // The engine session is created and loaded right away here, whereas in Mozilla the store's
        // engine middleware creates it later.
        val session = engine.createSession()
        session.register(object : EngineSession.Observer {
            override fun onLocationChange(url: String) =
                store.dispatch(ContentAction.UpdateUrlAction(id, url))

            override fun onTitleChange(title: String) =
                store.dispatch(ContentAction.UpdateTitleAction(id, title))

            override fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) =
                store.dispatch(ContentAction.UpdateNavigationStateAction(id, canGoBack, canGoForward))

            override fun onExternalResource(url: String, contentType: String?) =
                store.dispatch(DownloadAction.AddDownloadAction(DownloadState(url, contentType)))
        })
        store.dispatch(
            TabListAction.AddTabAction(TabSessionState(id, ContentState(url), EngineState(session)), selectTab)
        )
        session.loadUrl(url)
        return id
    }

    fun selectTab(tabId: String) = store.dispatch(TabListAction.SelectTabAction(tabId))

    fun removeTab(tabId: String) {
        val session = store.state.findTab(tabId)?.engineState?.engineSession
        store.dispatch(TabListAction.RemoveTabAction(tabId))
        session?.close()
    }
}
