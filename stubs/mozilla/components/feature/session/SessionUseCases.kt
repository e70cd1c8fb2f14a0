// Stand-in for Mozilla's SessionUseCases: load, back, forward and reload on a tab's engine
// session (the selected tab unless one is named).
package mozilla.components.feature.session

import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession

class SessionUseCases(private val store: BrowserStore) {

    inner class SessionUseCase(private val action: (EngineSession) -> Unit) {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            tabId?.let { store.state.findTab(it) }?.engineState?.engineSession?.let(action)
        }
    }

    inner class LoadUrlUseCase {
        operator fun invoke(url: String, tabId: String? = store.state.selectedTabId) {
            tabId?.let { store.state.findTab(it) }?.engineState?.engineSession?.loadUrl(url)
        }
    }

    val loadUrl = LoadUrlUseCase()
    val goBack = SessionUseCase { it.goBack() }
    val goForward = SessionUseCase { it.goForward() }
    val reload = SessionUseCase { it.reload() }
}
