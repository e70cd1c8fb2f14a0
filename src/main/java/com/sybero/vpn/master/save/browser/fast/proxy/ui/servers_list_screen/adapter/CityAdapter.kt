/*
 * Shows a fixed list of City items in a RecyclerView, one CityViewHolder per row. Each holder gets
 * the shared coroutine scope when it is created. When it is bound, it gets its city, the
 * isFreeUsage flag and the callback to call when that city is picked.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemServerBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders.CityViewHolder
import com.main.vpn.servers.models.servers.City
import kotlinx.coroutines.CoroutineScope

class CityAdapter(
    private val list: List<City>,
    private val isFreeUsage: Boolean,
    private val scope: CoroutineScope,
    private val connectCallback: (City) -> Unit,
) : RecyclerView.Adapter<CityViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(
            ItemServerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), scope
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(list[position], isFreeUsage, connectCallback)
    }

    /**
     * Every row reports the SERVER type, so RecyclerView treats all rows as a single kind of
     * holder.
     */
    override fun getItemViewType(position: Int): Int = VpnModelViewType.SERVER.intType
}
