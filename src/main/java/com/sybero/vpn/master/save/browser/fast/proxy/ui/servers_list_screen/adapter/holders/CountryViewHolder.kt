/*
 * Binds one country row of the servers list: a header that opens to show the country's cities in a
 * nested list, and a spinner driven by the live VPN state. Each bind cancels the previous job and
 * starts a new one. That job combines the connection state with the selected server and shows the
 * spinner only while this country is connecting and the row is closed. A click flips the country's
 * isOpened flag, turns the arrow and shows or hides the city list. On click, the spinner reads the
 * isLoading flag that the collector last wrote.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemCountryBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.CityAdapter
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CountryViewHolder(val binding: ItemCountryBinding, private val scope: CoroutineScope) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val vpnController by inject<VpnController>()
    /**
     * Both backgrounds are loaded once per holder and reused on every bind and click.
     */
    val selectedBack =
        AppCompatResources.getDrawable(
            binding.root.context, R.drawable.rv_item_back_selected
        )
    val unselectedBack =
        AppCompatResources.getDrawable(
            binding.root.context, R.drawable.rv_item_back
        )

    /**
     * The collector from the latest bind, kept so the next bind can cancel it and a recycled
     * holder never has two collectors writing to the same views.
     */
    private var job: Job? = null

    fun bind(server: Country, isFreeUsage: Boolean = false, connectCallback: (city: City) -> Unit) {
        // Local to this bind but captured by both the collector and the click listener, so a click
        // sees the last value the collector set for this country.
        var isLoading = false

        job?.cancel()
        job = scope.launch {
            // combine emits only after both flows have emitted once, then again on each change of
            // either, pairing the latest state with the latest server.
            vpnController.uiVpnConnectionState.combine(vpnController.selectedVpnServer) { state, vpnServer -> state to vpnServer }
                .collect { (connectionState, vpnServer) ->
                    if (connectionState is VpnConnectionState.InProgress && vpnServer?.countryLong == server.countryName) {
                        binding.loading.isVisible = !server.isOpened
                        isLoading = true
                    } else if (connectionState is VpnConnectionState.Connected && vpnServer?.countryLong == server.countryName) {
                        binding.loading.isVisible = false
                        isLoading = false
                    } else {
                        binding.loading.isVisible = false
                        isLoading = false
                    }
                }
        }


        binding.root.background = if (server.isOpened) selectedBack else unselectedBack

        binding.root.setOnClickListener {
            // The flag is stored on the Country model itself, so the open state survives recycling
            // and the next bind reads it.
            server.isOpened = !server.isOpened
            // Turns the arrow from 0 to 180 degrees when opening and back when closing, around its
            // centre.
            val animation = RotateAnimation(
                if (server.isOpened) 0f else 180f,
                if (server.isOpened) 180f else 0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            // fillAfter keeps the end angle once the 200 ms run ends, so the arrow stays turned.
            animation.fillAfter = true
            animation.duration = 200
            animation.interpolator = LinearInterpolator()
            // The animation turns the arrow by itself, on top of no static angle.
            binding.arrow.rotation = 0f
            binding.root.background = if (server.isOpened) selectedBack else unselectedBack
            binding.arrow.startAnimation(animation)
            binding.recycler.isVisible = server.isOpened
            // Uses the same rule as the collector: the spinner shows only while loading and
            // closed.
            binding.loading.isVisible = isLoading && !server.isOpened
        }
        // Sets the static angle on rebind, where no animation runs; a kept fill-after angle from an
        // earlier toggle is cleared so it does not add to it.
        binding.arrow.clearAnimation()
        binding.arrow.rotation = if (server.isOpened) 180f else 0f
        binding.locations.text =
            String.format(binding.root.context.getString(R.string.s_location_s), server.cities.size)
        binding.title.text = server.countryName
        binding.recycler.isVisible = server.isOpened
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        // The city rows collect in this bind's job, so they end with it when the holder is bound again.
        binding.recycler.adapter = CityAdapter(server.cities, isFreeUsage, scope + job!!, connectCallback)

        // Clips the flag image to the view's outline, so it takes the outline's shape.
        binding.flag.clipToOutline = true
        Glide.with(binding.flag).load(server.urlFlag).into(binding.flag)
        // The premium label is hidden for every country when isFreeUsage is true.
        binding.premiumLabel.isVisible = server.premium && !isFreeUsage
    }
}
