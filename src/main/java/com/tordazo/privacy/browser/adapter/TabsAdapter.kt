/*
 * Adapter for the tabs tray. updateTabs copies the tab list and the selected ID from a
 * BrowserState snapshot and redraws every row. Each bind shows the tab's title, or its URL when
 * the title is empty, colors the card by whether the tab is selected, and wires the row and its
 * close button to the callbacks with that tab.
 */
package com.tordazo.privacy.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordazo.privacy.browser.R
import com.tordazo.privacy.browser.databinding.ItemTabBinding
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

/**
 * The tabs of the tabs tray; the selected one is highlighted. A tap on a tab calls [onSelect], a
 * tap on its close button [onClose].
 */
class TabsAdapter(
    private val onSelect: (TabSessionState) -> Unit,
    private val onClose: (TabSessionState) -> Unit
) : RecyclerView.Adapter<TabsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTabBinding) : RecyclerView.ViewHolder(binding.root)

    private var tabs: List<TabSessionState> = emptyList()
    private var selectedTabId: String? = null

    fun updateTabs(state: BrowserState) {
        tabs = state.tabs
        selectedTabId = state.selectedTabId
        // The list is replaced on each store update, so every row is redrawn; no per-item
        // difference is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tab = tabs[position]
        val context = holder.itemView.context
        // An empty title falls back to the URL, so a tab with no title whose URL is about:blank
        // shows about:blank.
        holder.binding.mozacBrowserTabstrayUrl.text = tab.content.title.ifEmpty { tab.content.url }
        holder.binding.root.setCardBackgroundColor(
            context.resources.getColor(
                if (tab.id == selectedTabId) R.color.browser_tab_selected else R.color.browser_tab,
                context.theme
            )
        )
        // The listeners capture this bind's tab, so a recycled holder always reports the tab it
        // was last bound to.
        holder.binding.root.setOnClickListener { onSelect(tab) }
        holder.binding.mozacBrowserTabstrayClose.setOnClickListener { onClose(tab) }
    }
}
