/*
 * Builds the settings screen. On init it colors the status bar, hides the activity's bottom bar
 * through the shared view model, shows or hides premium upsells depending on premium status, wires
 * the button handlers and fills one ad slot chosen by a remote flag. Each button handler records
 * its tap through both logEvent and Event.sendEvent before acting. It then navigates, opens a
 * browser link, toggles dark mode or shows the rate dialog. The back button pops the screen from
 * inside an interstitial callback rather than directly.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentSettingsBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.DarkModeUtil
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerGlobalWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.openBrowserLink
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.ShowRateUs
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    /**
     * Injected through Koin and used in two places: toggling the mode on tap and setting the
     * dark-mode button's initial state at the end of initActions.
     */
    private val darkMode: DarkModeUtil by inject()
    /**
     * Scoped to the activity, so hiding the bottom bar here changes UI that the activity shares
     * with other screens.
     */
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()

    /**
     * Runs with the binding as receiver, so bannerHolder, nativeHolder and the buttons resolve
     * against the inflated layout.
     */
    override fun init() = with(binding) {
        setEventOnBackPressed("settings_back")
        initStatusBarColor()
        mainUiControllerViewModel.hideBottomBar()
        initPremium()
        initActions()

        // Only one ad slot is filled. The adaptive banner is used when the remote flag is on;
        // otherwise the native holder gets its key instead.
        if (RemoteConfig.isAdaptiveBanner)
            Supremo.showAdaptiveBanner(
                requireActivity(),
                bannerHolder,
                "VPN2_bannerinlinenatives_1716542952159"
            )
        else
            nativeHolder.setKey("VPN2_native_1679674095151")

        logEvent("settings_opened")
    }

    private fun initStatusBarColor() {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.main_head_back_color)
    }

    /**
     * The upgrade button and the premium card always share one visibility: a premium user sees
     * neither, and any other user sees both.
     */
    private fun initPremium() {
        if (App.isPremiumUser()) {
            binding.btnUpgradeToPremium.visibility = View.GONE
            binding.prem.root.visibility = View.GONE
        } else {
            binding.btnUpgradeToPremium.visibility = View.VISIBLE
            binding.prem.root.visibility = View.VISIBLE
        }
    }


    private fun initActions() = with(binding) {
        btnBack.setOnClickListenerWithProtect {
            Event.sendEvent("settings_back_icon")
            // The pop back runs inside the ad's callback, so leaving the screen waits until that
            // call hands control back.
            Supremo.showInter(requireActivity(), "VPN2_interback_1720526376655") {
                // Go back only if the view still exists once the interstitial closes
                if (view != null && isAdded)
                    // Launching on the view lifecycle scope cancels the delayed pop if the view is
                    // destroyed during the 500 ms wait.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(500)
                        findNavController().popBackStack()
                    }
            }
        }


        // The premium card and the upgrade button lead to the same paywall destination and differ
        // only in the event names they record.
        prem.root.setOnClickListenerGlobalWithProtect {

            logEvent("settings_prem_tap")
            Event.sendEvent("settings_pro")
            findNavController().navigate(R.id.action_settingsFragment_to_adaptyPaywallFragment)
        }

        btnUpgradeToPremium.setOnClickListenerGlobalWithProtect {
            logEvent("settings_premium_in_list_tap")
            Event.sendEvent("settings_upgrade_to_prem")
            findNavController().navigate(R.id.action_settingsFragment_to_adaptyPaywallFragment)
        }

        btnDarkMode.setOnClickListenerGlobalWithProtect {
            logEvent("settings_dark_mode")
            Event.sendEvent("settings_dark_mode")
            darkMode.modeClick()
        }

        btnRateUs.setOnClickListenerGlobalWithProtect {
            logEvent("settings_rate_us")
            Event.sendEvent("settings_rate_us")
            ShowRateUs.show(requireActivity(), false, false)
        }

        btnContactUs.setOnClickListenerGlobalWithProtect {
            logEvent("settings_contact_us")
            Event.sendEvent("settings_feedback")

            findNavController().navigate(R.id.action_settingsFragment_to_sendEmail2)
        }

        btnPrivacyPolicy.setOnClickListenerGlobalWithProtect {
            logEvent("settings_privacy_policy")
            Event.sendEvent("settings_privacy")

            // The privacy and terms links come from string resources and open outside the app
            // instead of through the navigation graph.
            requireContext().openBrowserLink(getString(R.string.priv))
        }

        btnAboutUs.setOnClickListenerGlobalWithProtect {
            logEvent("settings_about_us")
            Event.sendEvent("settings_about")

            findNavController().navigate(R.id.action_settingsFragment_to_aboutFragment)
        }

        btnTermsOfUse.setOnClickListenerGlobalWithProtect {
            logEvent("settings_terms_of_use")
            Event.sendEvent("settings_terms_of_service")

            requireContext().openBrowserLink(getString(R.string.term))
        }

        // Gives the dark-mode button its starting state from DarkModeUtil; the click handler above
        // only reacts to later taps.
        darkMode.setModeParam(btnDarkMode)
    }


}
