// Stand-in for Mozilla's browser actions: the changes the store applies to its state.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.DownloadState
import mozilla.components.browser.state.state.TabSessionState

sealed class BrowserAction

sealed class TabListAction : BrowserAction() {
    data class AddTabAction(val tab: TabSessionState, val select: Boolean = false) : TabListAction()
    data class SelectTabAction(val tabId: String) : TabListAction()
    data class RemoveTabAction(val tabId: String) : TabListAction()
}

sealed class ContentAction : BrowserAction() {
    abstract val sessionId: String
    /**
     * Each action here carries its own reduce on ContentState, while in the library ContentAction
     * subclasses hold only data and a separate reducer applies them.
     */
    abstract fun reduce(content: ContentState): ContentState

    data class UpdateUrlAction(override val sessionId: String, val url: String) : ContentAction() {
        override fun reduce(content: ContentState) = content.copy(url = url)
    }

    data class UpdateTitleAction(override val sessionId: String, val title: String) : ContentAction() {
        override fun reduce(content: ContentState) = content.copy(title = title)
    }

    data class UpdateNavigationStateAction(
        override val sessionId: String,
        val canGoBack: Boolean,
        val canGoForward: Boolean
    ) : ContentAction() {
        override fun reduce(content: ContentState) = content.copy(canGoBack = canGoBack, canGoForward = canGoForward)
    }
}

sealed class DownloadAction : BrowserAction() {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction()
    data class RestoreDownloadStateAction(val download: DownloadState) : DownloadAction()
}
