// Stand-in for Mozilla's SystemEngine: the browser engine on android.webkit.WebView.
package mozilla.components.browser.engine.system

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.history.HistoryTrackingDelegate

class SystemEngine(
    private val context: Context,
    private val historyTrackingDelegate: HistoryTrackingDelegate? = null
) {
    /**
     * Loads the WebView code ahead of the first page.
     */
    fun warmUp() {
        WebView(context).destroy()
    }

    fun createView(context: Context, attrs: AttributeSet? = null): EngineView = SystemEngineView(context, attrs)

    fun createSession(): EngineSession = SystemEngineSession(context, historyTrackingDelegate)
}
