/*
 * Adapter for the browser menu, built from a fixed list of MenuItem. Each bind sets the icon, the
 * title and the active look, adjusts the row's top padding, and installs a click listener that
 * runs the item's action and then closes the menu.
 */
package com.tordazo.privacy.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordazo.privacy.browser.R
import com.tordazo.privacy.browser.models.MenuItem

/**
 * Rows of the browser menu. A tap runs the item's action and then [dismiss]. Without the page
 * controls row above the list, the first row takes its top space.
 */
class MenuAdapter(
    private val list: List<MenuItem>,
    private val hidePageControls: Boolean,
    private val dismiss: () -> Unit
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.browser_item_menu, parent, false)
    ) {
        /**
         * requireViewById throws when the row is created if the layout lacks either ID, so both
         * fields are never null.
         */
        val icon: ImageView = ViewCompat.requireViewById(itemView, R.id.browser_menu_icon)
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.browser_menu_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.icon.setImageResource(item.icon)
        holder.icon.isActivated = item.isActive
        // Inactive icons are drawn at alpha 110 of 255, about 43 percent, so active items stand
        // out.
        holder.icon.imageAlpha = if (item.isActive) 255 else 110
        holder.title.setText(item.title)
        // The top padding is derived from the bottom padding, not from the current top, so
        // rebinding a recycled row never compounds it. With a bottom padding of 8 px, the first
        // row gets 16 px when page controls are hidden, and every other row gets 8 px.
        val top = if (hidePageControls && position == 0) holder.itemView.paddingBottom * 2 else holder.itemView.paddingBottom
        holder.itemView.setPadding(holder.itemView.paddingLeft, top, holder.itemView.paddingRight, holder.itemView.paddingBottom)
        holder.itemView.setOnClickListener {
            item.onClick()
            dismiss()
        }
    }
}
