// Stand-in for Mozilla's BrowserStore: holds the state, applies actions on the main thread and
// tells the observers of each new state.
package mozilla.components.browser.state.store

import android.os.Handler
import android.os.Looper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState

class BrowserStore(initialState: BrowserState = BrowserState()) {
    fun interface Subscription {
        fun unsubscribe()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val observers = mutableListOf<(BrowserState) -> Unit>()

    @Volatile
    var state: BrowserState = initialState
        private set

    /**
     * Runs the action at once on the main thread and posts other threads' actions to it, whereas
     * Mozilla's store reduces every action on its own store thread.
     */
    fun dispatch(action: BrowserAction) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { dispatch(action) }
            return
        }
        val newState = reduce(state, action)
        if (newState == state) return
        state = newState
        observers.toList().forEach { it(newState) }
    }

    /**
     * Calls the observer with the current state at once and then with each new one.
     */
    fun observeManually(observer: (BrowserState) -> Unit): Subscription {
        observers.add(observer)
        observer(state)
        return Subscription { observers.remove(observer) }
    }

    /**
     * AddTabAction appends a tab even when its id is already in the list here, whereas Mozilla's
     * reducer rejects a tab whose id already exists.
     */
    private fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
        is TabListAction.AddTabAction -> state.copy(
            tabs = state.tabs + action.tab,
            selectedTabId = if (action.select || state.selectedTabId == null) action.tab.id else state.selectedTabId
        )
        is TabListAction.SelectTabAction ->
            if (state.tabs.any { it.id == action.tabId }) state.copy(selectedTabId = action.tabId) else state
        is TabListAction.RemoveTabAction -> {
            val index = state.tabs.indexOfFirst { it.id == action.tabId }
            val tabs = state.tabs.filter { it.id != action.tabId }
            // A removed selected tab hands the selection to its neighbour.
            val selected = if (state.selectedTabId == action.tabId) {
                tabs.getOrNull(index.coerceAtMost(tabs.size - 1))?.id
            } else state.selectedTabId
            state.copy(tabs = tabs, selectedTabId = selected)
        }
        is ContentAction -> state.copy(tabs = state.tabs.map {
            if (it.id == action.sessionId) it.copy(content = action.reduce(it.content)) else it
        })
        is DownloadAction.AddDownloadAction ->
            state.copy(downloads = state.downloads + (action.download.id to action.download))
        is DownloadAction.RestoreDownloadStateAction ->
            state.copy(downloads = state.downloads + (action.download.id to action.download))
    }
}
