/*
 * Shows the screen after a successful VPN connection: it reads the selected server from the
 * injected VpnController and fills in the country, IP and flag. For non-premium users it streams
 * the remaining time limit and wires the upsell button to the paywall. Premium status is checked
 * separately in initServer and initPremiumFrame, which hide the limit text and the premium block
 * for premium users. When the view is destroyed, the activity-scoped view model is told to show
 * the bottom bar again.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentSuccessConnectBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.vpn.VpnController
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SuccessConnectFragment :
    BaseFragment<FragmentSuccessConnectBinding>(FragmentSuccessConnectBinding::inflate) {
    private val mainUiControllerViewModel by activityViewModel<MainUiControllerViewModel>()

    private val vpnController: VpnController by inject()
    private val timeLimitRepo: TimeLimitRepo by inject()

    override fun init() {
        logEvent("connectedscr_opened")
        // If no server is selected, the server fields and limit text stay as laid out and the
        // time-limit flow is never collected.
        vpnController.selectedVpnServer.value?.let {
            initServer(it)
        }
        initPremiumFrame()
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            logEvent("connectedscr_close")
            requireActivity().onBackPressed()
        }
    }

    private fun initServer(vpnServer: VpnServer) {
        binding.apply {
            tvCountryName.text = vpnServer.countryLong
            tvIp.text = vpnServer.ip
        }

        if (!App.isPremiumUser()) {
            lifecycleScope.launch {
                // Collection runs in the fragment's lifecycleScope, and each emission overwrites
                // the text with the latest value.
                timeLimitRepo.timeLimitDataStateFlow.collect { timeLimit ->
                    binding.textLimits.text = withContext(Dispatchers.IO) { timeLimit.humanReadableTime }
                }
            }
        } else {
            // INVISIBLE keeps the text's space in the layout, unlike the GONE used for the premium
            // block.
            binding.textLimits.visibility = View.INVISIBLE
        }

        Glide.with(requireContext())
            .load(vpnServer.urlFlag)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
            .into(binding.cardCountryFlag)
    }

    private fun initPremiumFrame() {
        if (App.isPremiumUser()) {
            binding.llPremiumInfo.visibility = View.GONE
        } else {
            // Only non-premium users get a click listener on btnContinue, because for premium
            // users its block is hidden.
            binding.btnContinue.setOnClickListenerWithProtect {
                logEvent("connectedscr_continue_prem_tap")
                AdaptyPaywallActivity.open(
                    requireContext(),
                    AdaptyPlacement.InApp
                )
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super, so the bottom bar comes back whenever this view goes away, including
        // through the close button.
        mainUiControllerViewModel.showBottomBar()
        super.onDestroyView()
    }
}
