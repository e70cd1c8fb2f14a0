// Stand-in for Mozilla's SystemEngineSession: one WebView per session; its page changes go to
// the observers and the history delegate.
package mozilla.components.browser.engine.system

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.history.HistoryTrackingDelegate

/**
 * Drives one WebView and reports its page changes. Unlike the library's session, it never sends
 * observers loading-state or progress events.
 */
class SystemEngineSession(
    context: Context,
    private val historyTrackingDelegate: HistoryTrackingDelegate?
) : EngineSession() {

    @SuppressLint("SetJavaScriptEnabled")
    val webView: WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = notifyLocation(url)

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                if (!isReload) historyTrackingDelegate?.onVisited(url)
                notifyLocation(url)
                notifyNavigationState()
            }

            override fun onPageFinished(view: WebView, url: String) = notifyNavigationState()
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                view.url?.let { historyTrackingDelegate?.onTitleChanged(it, title) }
                observers.forEach { it.onTitleChange(title) }
            }
        }
        setDownloadListener { url, _, _, mimetype, _ ->
            observers.forEach { it.onExternalResource(url, mimetype) }
        }
    }

    private var lastUrl: String? = null

    private fun notifyLocation(url: String) {
        if (url == lastUrl) return
        lastUrl = url
        observers.forEach { it.onLocationChange(url) }
    }

    private fun notifyNavigationState() {
        observers.forEach { it.onNavigationStateChange(webView.canGoBack(), webView.canGoForward()) }
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
        notifyLocation(url)
        notifyNavigationState()
    }

    override fun goBack() {
        webView.goBack()
        notifyNavigationState()
    }

    override fun goForward() {
        webView.goForward()
        notifyNavigationState()
    }

    override fun reload() = webView.reload()

    override fun close() {
        observers.clear()
        webView.destroy()
    }
}
