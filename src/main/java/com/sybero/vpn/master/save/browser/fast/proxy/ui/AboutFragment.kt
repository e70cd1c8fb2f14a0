/*
 * Shows the About screen: back presses are logged as analytics events, the status bar is tinted,
 * and a remote config flag decides whether an adaptive banner or a native ad holder is filled.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentAboutBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig

class AboutFragment : BaseFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {
    override fun init() {
        // Registers a callback that logs this event on a system back press and then lets the
        // activity's normal back handling run.
        setEventOnBackPressed("about_us_back")

        initStatusBarColor()
        initActions()

        // Only one ad slot is set up; when the flag is off, no banner is requested.
        if (RemoteConfig.isAdaptiveBanner) {
            Supremo.showAdaptiveBanner(
                requireActivity(),
                binding.adaptiveBannerHolder,
                "VPN2_bannerinlinenatives_1716542952159"
            )
        } else {
            binding.nativeHolder.setKey("VPN2_native_1679674095151")
        }
    }

    private fun initStatusBarColor() {
        requireActivity().window.statusBarColor = resources.getColor(R.color.main_back)
    }

    private fun initActions() {
        binding.back.setOnClickListener {
            Event.sendEvent("about_us_back_icon")
            requireActivity().onBackPressed()
        }
    }
}
