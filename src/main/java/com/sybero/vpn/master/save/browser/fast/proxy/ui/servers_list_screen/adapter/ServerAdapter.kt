/*
 * Drives a RecyclerView of server rows from one internal list. setList fills that list once, with
 * an optional OptimalLocation row first and the given items after it. getItemViewType maps
 * OptimalLocation rows to OPTIMAL_SERVER and every other row to SERVER, and onCreateViewHolder and
 * onBindViewHolder build and fill the matching holder. Picking in a country row calls
 * connectCallback with that country and the chosen city, while the optimal row calls it with two
 * nulls. setOptimalLocationLoading changes that row's loading flag once the list is set.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemCountryBinding
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemOptimalLocationBinding
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemRecyclerNativeAdBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders.CountryViewHolder
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders.NativeAdHolder
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders.OptimalLocationViewHolder
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.OptimalLocation
import kotlinx.coroutines.CoroutineScope

class ServerAdapter(
    private val scope: CoroutineScope,
    private val connectCallback: (Country?, City?) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds rows of mixed types, and onBindViewHolder casts them by holder kind, so every entry
     * that is not an OptimalLocation must be a Country.
     */
    private val list = mutableListOf<Any>()
    var isFreeUsage = false

    fun setList(list: List<Any>, premium: Boolean, isFreeUsage: Boolean) {
        this.isFreeUsage = isFreeUsage
        // The list is filled only while it is empty. Later calls just update isFreeUsage and do
        // not redraw rows already shown.
        if (this.list.isEmpty()) {
            // Non-premium users get the OptimalLocation row at position 0, so three countries give
            // four rows.
            if (!premium) this.list.add(OptimalLocation(false))
            this.list.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            viewType == VpnModelViewType.SERVER.intType -> CountryViewHolder(
                ItemCountryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), scope
            )

            viewType == VpnModelViewType.OPTIMAL_SERVER.intType -> OptimalLocationViewHolder(
                ItemOptimalLocationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), scope
            )

            else -> {
                NativeAdHolder(
                    ItemRecyclerNativeAdBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), parent.context, 8, 2, 8, 2
                )
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CountryViewHolder) {
            val country = list[position] as Country
            holder.bind(country, isFreeUsage) {
                connectCallback(country, it)
            }
        }
        else if(holder is OptimalLocationViewHolder) holder.bind(list[position] as OptimalLocation){
            // The optimal row passes no country and no city.
            connectCallback(null, null)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (list[position] is OptimalLocation) VpnModelViewType.OPTIMAL_SERVER.intType
        else VpnModelViewType.SERVER.intType

    /**
     * Updates only the first OptimalLocation row and redraws just that position. In a premium list
     * there is no such row, so it does nothing.
     */
    fun setOptimalLocationLoading(isLoading: Boolean) {
        for (i in list.indices) {
            if (list[i] is OptimalLocation) {
                (list[i] as OptimalLocation).isLoading = isLoading
                notifyItemChanged(i)
                return
            }
        }
    }
}
