// Stand-in for Mozilla's SystemEngineView: a frame that shows the WebView of the rendered session.
package mozilla.components.browser.engine.system

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.selection.SelectionActionDelegate

/**
 * Shows one session's WebView. Unlike the library's view, render installs no WebView clients,
 * because the session sets its own.
 */
class SystemEngineView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), EngineView {
    override var selectionActionDelegate: SelectionActionDelegate? = null

    override fun render(session: EngineSession) {
        val webView = (session as SystemEngineSession).webView
        if (webView.parent === this) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        removeAllViews()
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun asView(): View = this
}
