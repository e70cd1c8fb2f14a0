/*
 * Lists the store's open tabs and opens one of them in a BrowserFragment. Before building the list
 * it adds a blank tab when the store has none, so the list never starts empty. A store
 * subscription refreshes the adapter and the title count on every state change and is dropped in
 * onDestroyView. Tapping a tab and the new-tab button both go through openTab. openTab selects the
 * tab and puts the browser screen on the back stack, so popping that screen returns here.
 */
package com.tordazo.privacy.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordazo.privacy.browser.adapter.TabsAdapter
import com.tordazo.privacy.browser.ext.components
import mozilla.components.browser.state.store.BrowserStore

/**
 * The open tabs: a tap opens a tab in the browser screen, the close button closes it, "new tab"
 * opens a new one. With no tab open, one is opened.
 */
class TabsTrayFragment : Fragment() {
    private var subscription: BrowserStore.Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browser_fragment_tabstray, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (components.store.state.tabs.isEmpty()) {
            components.tabsUseCases.addTab(NEW_TAB_URL)
        }

        val adapter = TabsAdapter(
            onSelect = { openTab(it.id) },
            onClose = { components.tabsUseCases.removeTab(it.id) }
        )
        ViewCompat.requireViewById<RecyclerView>(view, R.id.browser_tabs_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val count = ViewCompat.requireViewById<TextView>(view, R.id.browser_tabs_title)
        // Not tied to a lifecycle, so it must be ended in onDestroyView. Each update replaces the
        // adapter's whole list and rewrites the count.
        subscription = components.store.observeManually { state ->
            adapter.updateTabs(state)
            count.text = getString(R.string.browser_tabs_count, state.tabs.size)
        }

        ViewCompat.requireViewById<View>(view, R.id.browser_new_tab).setOnClickListener {
            // addTab returns the new tab's ID, which is opened straight away.
            openTab(components.tabsUseCases.addTab(NEW_TAB_URL))
        }
    }

    /**
     * The tab is selected in the store before the fragment is replaced, so it is already selected
     * when the browser screen appears. addToBackStack lets that screen's back and tabs buttons
     * return to this list. The cast requires the host activity to be BrowserActivity.
     */
    private fun openTab(tabId: String) {
        components.tabsUseCases.selectTab(tabId)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentHolder, (requireActivity() as BrowserActivity).createBrowserFragment(tabId))
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        const val NEW_TAB_URL = "about:blank"
    }
}
