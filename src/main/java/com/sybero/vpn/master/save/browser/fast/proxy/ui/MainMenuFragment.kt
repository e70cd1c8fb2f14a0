/*
 * Builds the app's main menu screen and switches its look on the user's premium state. init wires
 * the button listeners and then starts collecting the premium flow from the database. That
 * collection keeps running for the fragment's lifecycle and toggles the ad and premium views on
 * each emission. Most buttons show an interstitial ad and navigate only once it closes. The
 * browser button first checks whether the VPN traffic limit is used up and offers a dialog to add
 * traffic instead.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentMainMenuBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.main.database.Prem
import com.mimevia.vpn.browserapp.IncognitoBaseActivity
import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.datastore.DataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainMenuFragment :
    BaseFragment<FragmentMainMenuBinding>(FragmentMainMenuBinding::inflate) {

    override fun init() {
        setUpListeners()
        checkPremium()
    }

    /**
     * Each emission from premFlow re-applies the visibility rules, so a purchase or expiry updates
     * the screen without reopening it.
     */
    private fun checkPremium() {
        lifecycleScope.launch {
            database.premDao().premFlow.collect { prem ->
                withContext(Dispatchers.Main) {
                    // A null row from the DAO is treated as a default Prem, so the non-premium
                    // layout is used until a record exists.
                    val isPremium = (prem ?: Prem()).isSub
                    // Premium users get the premium badge and background, and the upsell banner
                    // and native ad slot are hidden; the else branch is the exact reverse.
                    if (isPremium) {
                        Log.d("checkPremiumState", isPremium.toString())
                        binding.apply {
                            this.prem.root.visibility = View.GONE
                            this.nativeHolder.visibility = View.GONE
                            this.premi.visibility = View.VISIBLE
                            this.mainMenuBackground.visibility = View.VISIBLE
                        }
                    } else {
                        Log.d("checkPremiumState", isPremium.toString())
                        binding.apply {
                            this.nativeHolder.visibility = View.VISIBLE
                            this.prem.root.visibility = View.VISIBLE
                            this.premi.visibility = View.GONE
                            this.mainMenuBackground.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    /**
     * Creates a new dialog on each call; the caller must show it.
     */
    fun getLimitDialog(): LimitDialog {
        val b = LimitDialog(requireActivity(), object : LimitDialog.LimitDialogCallback {
            override fun onAddTrafficClicked() {
                //показываем рекламу, если успех от достижения таргета то добавляем лимит, а иначе переходим на экран с подпиской
                lifecycleScope.launch {
                    // The callback gets whether the rewarded ad reached its target; only success
                    // grants traffic, otherwise the user is sent to the premium screen.
                    adHelper.showRewardedInterstitial(requireActivity()) {success ->
                        if(success){
                            // The amount passed is 104857600, which is 100 × 1024 × 1024.
                            VpnController.INSTANCE.addMbToLimit(requireActivity(), 104857600L)
                        } else {
                            findNavController().navigate(
                                R.id.premFragment
                            )
                        }
                    }
                }
            }

            override fun onUnlimitedTrafficClicked() {
                //переходим на экран с премом
                findNavController().navigate(
                    R.id.premFragment
                )
            }
        })
        return b
    }

    private fun setUpListeners() {
        binding.btnConnectVpn.setOnClickListener {
            //переход на другой экран +
            lifecycleScope.launch {
                adHelper.showInterstitial(
                    requireActivity(), 0, onClosedInter = {
                        findNavController().navigate(
                            R.id.action_mainMenuFragment_to_mainFragment
                        )
                    }
                )
            }
        }
        binding.btnBrowser.setOnClickListener {
            // The flag is set before the limit check, so it is set even when the limit dialog is
            // shown instead of the browser.
            VpnController.setBrowserIsOpened(true)
            lifecycleScope.launch {
                val activity = requireActivity()
                // A new DataStoreManager is built from the activity on each click to read whether
                // the limit has been reached.
                if (DataStoreManager(activity).isVpnLimitUsed()) {
                    getLimitDialog().show()
                } else {
                    adHelper.showInterstitial(
                        requireActivity(),
                        0,
                        onClosedInter = {
                            startActivity(
                                IncognitoBaseActivity.createIntent(requireContext())
                                    .putExtra("browser_limit_ended", IncognitoBaseActivity.openSavedTabs)
                            )
                        }
                    )
                }
                // The flag is reset on both branches after the dialog is shown or the ad is
                // requested.
                IncognitoBaseActivity.openSavedTabs = false
            }
        }
        // The location, menu and premium-banner buttons follow the same pattern as the connect
        // button: an interstitial with 0, then navigation in onClosedInter.
        binding.btnLocations.setOnClickListener {
            //переход на другой экран +
            lifecycleScope.launch {
                adHelper.showInterstitial(
                    requireActivity(), 0, onClosedInter = {
                        findNavController().navigate(
                            R.id.action_mainMenuFragment_to_searchServersFragment
                        )
                    }
                )
            }
        }
        binding.menu.setOnClickListener {
            //переход на другой экран +
            lifecycleScope.launch {
                adHelper.showInterstitial(
                    requireActivity(), 0, onClosedInter = {
                        findNavController().navigate(
                            R.id.action_mainMenuFragment_to_settingsFragment
                        )
                    }
                )
            }
        }
        binding.prem.root.setOnClickListener {
            //переход на другой экран +
            lifecycleScope.launch {
                adHelper.showInterstitial(
                    requireActivity(), 0, onClosedInter = {
                        findNavController().navigate(
                            R.id.action_mainMenuFragment_to_premFragment
                        )
                    }
                )
            }
        }
    }

}
