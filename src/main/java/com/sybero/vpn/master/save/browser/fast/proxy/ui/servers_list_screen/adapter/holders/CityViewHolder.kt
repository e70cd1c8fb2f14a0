/*
 * Shows one city row in a server list and keeps its status icon in step with the VPN controller's
 * connection state and selected server. Each bind sets the title and premium label, then starts a
 * coroutine in the given scope that restyles the row until the next bind cancels it.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemServerBinding
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.servers.models.servers.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CityViewHolder(
    val binding: ItemServerBinding,
    private val scope: CoroutineScope
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * The collector for the currently bound city; it runs until the next bind or until the scope
     * ends.
     */
    private var job: Job? = null
    private val vpnController: VpnController by inject()

    fun bind(
        city: City,
        isFreeUsage: Boolean = false,
        connectCallback: (City) -> Unit
    ) {
        // A recycled holder would otherwise keep a collector for its old city writing into the
        // same views.
        job?.cancel()
        job = scope.launch {
            // Emits a new pair whenever either flow changes, but only after both have produced a
            // value.
            combine(
                vpnController.uiVpnConnectionState,
                vpnController.selectedVpnServer
            ) { state, vpnServer ->
                state to vpnServer
            }.collect { (state, vpnServer) ->
                when {
                    // Rows match by city name, so any server in the same city counts as selected.
                    state is VpnConnectionState.InProgress && vpnServer?.city == city.city -> {
                        binding.loading.visibility = View.VISIBLE
                        binding.btnCheck.visibility = View.GONE
                    }

                    state is VpnConnectionState.Connected && vpnServer?.city == city.city -> {
                        binding.loading.visibility = View.GONE
                        binding.btnCheck.visibility = View.VISIBLE
                        binding.btnCheck.setImageResource(R.drawable.ic_check_on)
                    }

                    else -> {
                        binding.loading.visibility = View.GONE
                        binding.btnCheck.visibility = View.VISIBLE
                        binding.btnCheck.setImageResource(R.drawable.ic_check_off)
                    }
                }
            }
        }
        binding.title.text = city.city
        // For example, premium true with isFreeUsage true hides the label.
        binding.premiumLabel.visibility = if (city.premium && !isFreeUsage) View.VISIBLE else View.GONE

        // Replaces the previous listener, so a click reports only the latest bound city.
        binding.root.setOnClickListener {
            connectCallback(city)
        }
    }
}
