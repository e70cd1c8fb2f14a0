/*
 * Shows one browser tab, identified by the session ID that create puts in the arguments.
 * onViewCreated wires the address bar to loadUrl and the tabs-count button to popping the back
 * stack, then builds the menu. It subscribes to the shared BrowserStore, so each state change
 * renders the tab's engine session and refreshes the address text and the tab count. The
 * subscription lives only as long as the view, because onDestroyView ends it. onBackPressed reads
 * the same store to decide whether to move the page back or leave back handling to the caller.
 */
package com.tordazo.privacy.browser

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.tordazo.privacy.browser.ext.components
import com.tordazo.privacy.browser.models.MenuItem
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineView
import mozilla.components.support.base.feature.UserInteractionHandler

/**
 * The browser screen of one tab: address bar, page, tabs button and [BrowserMenu]. Back goes back
 * in the page while it can.
 */
class BrowserFragment : Fragment(), UserInteractionHandler {
    private var subscription: BrowserStore.Subscription? = null

    /**
     * Read from the arguments on every use; a fragment not made through create has no such key,
     * and the !! throws.
     */
    private val sessionId: String
        get() = requireArguments().getString(SESSION_ID)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browser_fragment_browser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val engineView = ViewCompat.requireViewById<View>(view, R.id.browser_engine_view) as EngineView
        val url = ViewCompat.requireViewById<EditText>(view, R.id.browser_url)
        val tabsCount = ViewCompat.requireViewById<TextView>(view, R.id.browser_tabs_count)

        // Either the IME's Go action or a hardware Enter key loads the typed text. Clearing focus
        // then lets the store observer write the page's URL back into the field. Returning false
        // leaves every other action to the default handling.
        url.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                loadUrl(url.text.toString())
                url.clearFocus()
                true
            } else false
        }
        // Pops this screen, returning to whatever screen put it on the back stack.
        tabsCount.setOnClickListener { parentFragmentManager.popBackStack() }

        BrowserMenu(
            fragment = this,
            list = listOf(
                MenuItem(R.drawable.browser_ic_new_tab, R.string.browser_new_tab) {
                    // The new tab is only added to the store; this screen is then popped rather
                    // than showing the new tab here.
                    components.tabsUseCases.addTab(TabsTrayFragment.NEW_TAB_URL)
                    parentFragmentManager.popBackStack()
                },
                MenuItem(R.drawable.ic_bookmark, R.string.browser_bookmarks)
            ),
            onClick = { url.clearFocus() },
            smallMenu = true
        ).setupMenu(ViewCompat.requireViewById(view, R.id.browser_menu), Gravity.BOTTOM)

        // observeManually is not tied to a lifecycle, which is why onDestroyView must unsubscribe.
        // If this session's tab is missing from the state, the update is skipped entirely.
        subscription = components.store.observeManually { state ->
            val tab = state.findTab(sessionId) ?: return@observeManually
            tab.engineState.engineSession?.let { engineView.render(it) }
            // While the field has focus the user's typing is kept; otherwise the field shows the
            // tab's current URL.
            if (!url.hasFocus()) url.setText(tab.content.url)
            tabsCount.text = state.tabs.size.toString()
        }
    }

    private fun loadUrl(text: String) {
        val input = text.trim()
        // Blank or whitespace-only input loads nothing.
        if (input.isEmpty()) return
        val url = if (input.contains("://") || input.startsWith("about:")) input else "https://$input"
        components.sessionUseCases.loadUrl(url, sessionId)
    }

    /**
     * Returns true only when the tab exists and its history can go back, after asking the session
     * to go back. A false result leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        val tab = components.store.state.findTab(sessionId) ?: return false
        if (!tab.content.canGoBack) return false
        components.sessionUseCases.goBack(sessionId)
        return true
    }

    override fun onDestroyView() {
        // Ending the subscription before the view goes keeps the observer from writing to
        // destroyed views. Nulling the field makes a repeated call harmless.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        private const val SESSION_ID = "session_id"

        fun create(sessionId: String) = BrowserFragment().apply {
            arguments = Bundle().apply { putString(SESSION_ID, sessionId) }
        }
    }
}
