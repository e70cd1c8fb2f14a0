// Stand-in for Mozilla's browser state: the tabs, the selected tab and the downloads.
package mozilla.components.browser.state.state

import mozilla.components.concept.engine.EngineSession

data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val downloads: Map<String, DownloadState> = emptyMap()
)

data class TabSessionState(
    val id: String,
    val content: ContentState,
    val engineState: EngineState = EngineState()
)

data class ContentState(
    val url: String,
    val title: String = "",
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false
)

data class EngineState(val engineSession: EngineSession? = null)

/**
 * The id defaults to the url here, not a random UUID as in Mozilla.
 */
data class DownloadState(val url: String, val contentType: String? = null, val id: String = url)
