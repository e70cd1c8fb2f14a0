/*
 * Binds the optimal-location row: it shows a spinner or a check mark depending on the model's
 * isLoading flag and passes taps to the given callback.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemOptimalLocationBinding
import com.main.vpn.servers.models.servers.OptimalLocation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

class OptimalLocationViewHolder(
    val binding: ItemOptimalLocationBinding,
    private val scope: CoroutineScope
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * The two views are always set opposite each other, so exactly one shows. The listener is
     * replaced on each bind, so a recycled holder calls the latest callback.
     */
    fun bind(optimalLocation: OptimalLocation, connectCallback: () -> Unit) {
        binding.loading.isVisible = optimalLocation.isLoading
        binding.btnCheck.isVisible = !optimalLocation.isLoading
        binding.root.setOnClickListener { connectCallback() }
    }

}
