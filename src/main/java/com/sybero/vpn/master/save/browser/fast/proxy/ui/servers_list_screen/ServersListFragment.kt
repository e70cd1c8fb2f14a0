/*
 * Shows one tab of the VPN server list and turns a row tap into a VPN connection. It collects the
 * activity-scoped ServersViewModel state and passes the premium countries to ServerAdapter. Taps
 * come back through the adapter callback to selectOptimalServer or selectCity. Both end in
 * connectToServer, which checks the network and the time limit, hands the server to VpnController
 * and calls startVpn. startVpn asks for system VPN consent when needed, then starts the VPN and
 * pops back.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentServersTabBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.ServerAdapter
import com.sybero.vpn.master.save.browser.fast.proxy.utils.NetworkUtils
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.main.vpn.VpnController
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ServersListFragment(premiumOnly: Boolean = false) : Fragment() {

// Kept in the arguments, which come back when the tab is recreated through the no-argument
// constructor.
init { arguments = bundleOf(ARG_PREMIUM_ONLY to premiumOnly) }
/**
 * Reads the flag on every access instead of caching it, so it stays correct after recreation;
 * requireArguments succeeds because init always sets the bundle.
 */
private val premiumOnly: Boolean get() = requireArguments().getBoolean(ARG_PREMIUM_ONLY)

private lateinit var binding: FragmentServersTabBinding

private var dbaunce:Boolean =false
private val serversRepo: ServersRepo by inject()
private val serversViewModel: ServersViewModel by activityViewModel()
private val timeLimitRepo: TimeLimitRepo by inject()
private val datastore: DataStoreManager by inject()
private val vpnController: VpnController by inject()
private val networkUtils by lazy { NetworkUtils(requireContext()) }

private val serversAdapter: ServerAdapter by lazy {
    // Receives the adapter's tap callback. Both values null means the optimal-location row;
    // otherwise a country and city row was tapped.
    ServerAdapter(lifecycleScope) { country, city ->

        if (country == null && city == null) {
            logEvent("servers_optimal_server_tap")
            this@ServersListFragment.selectOptimalServer()
        } else {
            if (city != null && city.premium) {
                logEvent("servers_prem_server_tap")
            } else {
                // Builds the event name from the country name, lowercased with spaces removed.
                logEvent("servers_random_server_tap_${country?.country?.lowercase()?.replace(" ", "")}")
            }
            this@ServersListFragment.selectCity(country!!, city!!)
        }
    }
}




override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentServersTabBinding.inflate(layoutInflater)
    return binding.root
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dbaunce =false
    viewLifecycleOwner.lifecycleScope.launch {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the next view.
        serversViewModel.uiState.collect { state ->
            when (state) {
                is ServersListState.Loading -> showLoading(true)
                is ServersListState.Success -> {
                    showLoading(false)
                    showServers(state.servers)
                }
                is ServersListState.Error -> {
                    showError(state.errorMsg)
                    showLoading(false)
                }
            }
        }
    }

    binding.recycler.layoutManager = LinearLayoutManager(requireContext())
    binding.recycler.adapter = serversAdapter

}





@SuppressLint("NotifyDataSetChanged")
internal fun showServers(countries: List<Country>) {
    lifecycleScope.launch {
        showLoading(false)

        // Both tabs list only premium countries, each narrowed to its premium cities. The tabs
        // differ only in the flags passed to the adapter below.
        val fil = countries.map { it.copy() }.filter {
            it.premium
        }.map { cn ->
            val c = cn.copy()
            c.cities = c.cities.toMutableList().filter { it.premium }
            c
        }
        // Premium-only tabs allow no free usage. The other tab allows it and gets the optimal row.
        if(premiumOnly){
            serversAdapter.setList(fil,true, isFreeUsage = false)
        } else{
            serversAdapter.setList(fil, premium = false, isFreeUsage = true)
        }
    }
}





internal fun selectOptimalServer() {
    this.viewLifecycleOwner.lifecycleScope.launch {
        try {
            // The optimal row shows a loading state for the duration of the lookup and is reset on
            // both the success and failure paths.
            serversAdapter.setOptimalLocationLoading(true)
            val optimalServer =
                serversRepo.findOptimalPremiumServer()

            serversAdapter.setOptimalLocationLoading(false)
            connectToServer(optimalServer)
        } catch (ex: Exception) {
            ex.printStackTrace()
            serversAdapter.setOptimalLocationLoading(false)
            // A lookup cancelled with the view ends here; a failed one is reported like no server.
            ensureActive()
            connectToServer(null)
        }
    }
}


internal fun selectCity(country: Country, city: City) {
    // Premium cities open the paywall only for non-premium users on a tab without free usage. The
    // non-premium-only tab sets isFreeUsage to true, so its premium rows go straight to
    // connecting.
    if (city.premium && !App.isPremiumUser() && !serversAdapter.isFreeUsage){
        findNavController().navigate(R.id.adaptyPaywallFragment)
        return
    }

    this.viewLifecycleOwner.lifecycleScope.launch {
        showLoading(true)
        // Any current tunnel is dropped and given 1.5 s before servers for the new city are
        // fetched.
        vpnController.disconnectVpn()
        delay(1500)

        val cityRet = serversRepo.getServers(country, city)

        // Premium cities choose from backupService, others from servers. A null result or empty
        // list gives null, which connectToServer reports as unavailable.
        val toConntect = if (city.premium) {

            // pick randomly ONLY from the selected premium city
            cityRet?.backupService?.randomOrNull()


        } else {
            // pick randomly from the selected non-premium city
            cityRet?.servers?.randomOrNull()
        }


        connectToServer(toConntect)

    }
}

private fun connectToServer(server: VpnServer?) {
    // Coroutines can finish after the fragment is detached; requireContext and findNavController
    // below need it attached.
    if (!isAdded) return
    if (!networkUtils.isNetworkConnected()) {
        Toast.makeText(
            requireContext(),
            getString(R.string.check_internet),
            Toast.LENGTH_SHORT
        ).show()
        return
    }

    // When the time limit applies, no connection is made. A flag is left on the previous back
    // stack entry's saved state, and this screen is popped so that screen can react.
    if (timeLimitRepo.isTimeLimit()) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            KEY_SHOW_LIMIT_DIALOG,
            true
        )
        findNavController().popBackStack()
        return
    } else {
        if (server != null) {
            (requireActivity() as? MainActivity)?.isUserStartVpnConnection = true
            // The server is stored in the controller before startVpn, because startVpn itself
            // takes no server.
            vpnController.setSelectedServer(server)

            startVpn()
            return
        } else {
            if (isAdded) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.server_is_currently_unavailable_please_choose_another_one),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

/**
 * Registered in a field initializer, so the launcher exists before the fragment is created, as the
 * Activity Result API requires. On RESULT_OK, startVpn runs again; prepare then returns null and
 * the VPN starts.
 */
private val launchForActivityResult: ActivityResultLauncher<Intent> =
    registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startVpn()
        }
    }


private fun startVpn() {
    // VpnService.prepare returns an Intent for the system consent dialog when this app is not yet
    // the prepared VPN, and null when it already is.
    val permissionIntent = VpnService.prepare(context)
    if (permissionIntent != null) {
        launchForActivityResult.launch(permissionIntent)
    } else {
        if (!isAdded) return

        viewLifecycleOwner.lifecycleScope.launch {
            val context = context ?: return@launch

            vpnController.startVpn(context)

            withContext(Dispatchers.Main) {
                // After the VPN is started, the list screen closes back to the previous
                // destination.
                findNavController().popBackStack()
            }

        }
    }
}

internal fun showError(err: String) {
    showLoading(false)
    // The error text is made visible here.
    binding.errorText.visibility = View.VISIBLE
    binding.errorText.text = err
}

internal fun showLoading(show: Boolean) {
}

companion object {
    /**
     * Key of the saved-state flag set on the previous entry when the time limit stops a
     * connection.
     */
    const val KEY_SHOW_LIMIT_DIALOG = "KEY_SHOW_LIMIT_DIALOG"
    /**
     * Bundle key holding the premiumOnly constructor value.
     */
    private const val ARG_PREMIUM_ONLY = "ARG_PREMIUM_ONLY"
}
}
