/*
 * Runs the main VPN screen. It has a power button that starts or stops the tunnel through the
 * injected VpnController, a server card, live speed and IP labels, and free-user buttons that add
 * 15 or 30 minutes of use. Flows collected from the controller and from TimeLimitRepo push state
 * into the views, and clicks go through VPN consent, time-limit checks and interstitial callbacks.
 * The activity's isUserStartVpnConnection flag ties a user-started connection to the later
 * Connected state, which shows an ad and opens the success screen once. Daily add-minute counts
 * live in AppPreferences, and the sub field mirrors premium status to gate the limit label.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.tordazo.messaging.TordazoMessaging
import com.tordazo.supremo.supremo.base.Supremo
import com.bumptech.glide.Glide
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentMainBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.NetworkUtils
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Shortcut
import com.sybero.vpn.master.save.browser.fast.proxy.utils.TWO_SEC
import com.sybero.vpn.master.save.browser.fast.proxy.utils.navigateSafe
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerGlobalWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.isHeightScreen
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.isInternetAvailable
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.RateUsHandler
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.ShowRateUs
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainFragment : BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {

    /**
     * Koin resolves these on first access, so the same injected instances back every method of the
     * fragment.
     */
    internal val datastore: DataStoreManager by inject()
    internal val vpnController: VpnController by inject()
    /**
     * This is lazy because requireContext only works after the fragment is attached. The first
     * read must come from init or later, never from a field initializer.
     */
    internal val appPreferences: AppPreferences by lazy {
        AppPreferences(requireContext())
    }


    private val networkUtils: NetworkUtils by lazy {
        NetworkUtils(requireContext())
    }
    /**
     * Holds the remaining free time. Its timeLimitDataStateFlow drives the power button's enabled
     * state, and timeLimitOperation adds minutes.
     */
    internal val timeLimitRepo: TimeLimitRepo by inject()

    /**
     * Only the minutes of MINUTES_15 and MINUTES_30 are read here, to build the add-button labels
     * in setupAddMinutesButtons.
     */
    enum class MinutesType(val eventNumber: Int, val minutes: Int) {
        MINUTES_15(1, 15),
        MINUTES_30(2, 30),
        MINUTES_30_FINISHED(3, 30)
    }

    /**
     * This is registered while the fragment is being constructed, because the Activity Result API
     * needs registration before the fragment is created. It receives the VPN consent screen that
     * startVpn launches.
     */
    private val launchForActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                Event.sendEvent("vpn_permission_allowed")
                // Once consent is given, VpnService.prepare returns null, so this second call goes
                // straight to the connect branch of startVpn.
                startVpn()
            } else Event.sendEvent("vpn_permission_not_allowed")
        }


    /**
     * Order matters here. initPremium sets sub before initObservables starts the collectors that
     * read it. setupAddMinutesButtons runs after setUpListeners, so its plus_s_min labels replace
     * the value_min ones.
     */
    override fun init() {
        logEvent("Main_opened")
        askNotificationPermission()
        initPremium()

        initCountAdsShowed()
        initObservables()
        binding.successConnection.isVisible = false
        setUpListeners()
        initShortcuts()

        //EVENTS START
        if (!appPreferences.isMainUniqueEventSent) {
            appPreferences.isMainUniqueEventSent = true
            logEvent("main_opened_uniq")
        }
        logEvent("main_opened_all")
        // This also applies the daily counter reset before the counters are first shown.
        updateMbAddCount()

        // if args key start, remove and start vpn
        if (arguments?.getBoolean("start") == true) {
            // The flag is removed so that a recreated view does not start the VPN a second time.
            // The coroutine uses the fragment's lifecycleScope, not the view's.
            arguments?.remove("start")
            lifecycleScope.launch {
                // A free user with no time left gets the limit dialog once the fragment is
                // resumed. Otherwise the VPN starts only if it is not already Connected.
                if (timeLimitRepo.isTimeLimit() && !App.isPremiumUser()) {
                    lifecycle.withResumed {
                        limitDialog.show()
                    }
                } else {
                    if (vpnController.uiVpnConnectionState.value != VpnConnectionState.Connected) {
                        startVpn()
                    }
                }
            }
        }

        setupAdditionalTimeHint()
        setPowerButtonClickListener()
        setupAddMinutesButtons()
        setupCurrentServerObserver()
        observeVpnConnectionSpeed()
    }

    private fun navigateToSuccessConnect() {
        findNavController().navigateSafe(R.id.action_mainFragment_to_successConnectFragment)
    }

    private var launchPremiumJob: Job? = null
    private fun setupCurrentServerObserver() {
        // A null server is skipped, so the card keeps its last bound server until a non-null value
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            vpnController.selectedVpnServer.collect { vpnServer ->
                vpnServer?.let { bindCurrentVpnServer(vpnServer) }
            }
        }
    }

    private fun setPowerButtonClickListener() {
        binding.btnStartStop.setOnClickListenerWithProtect {
            viewLifecycleOwner.lifecycleScope.launch {
                val uiVpnConnectionState: VpnConnectionState? =
                    vpnController.uiVpnConnectionState.value
                // InProgress and Connected take the stop path; Disconnected goes to the start path.
                if (uiVpnConnectionState is VpnConnectionState.InProgress || uiVpnConnectionState is VpnConnectionState.Connected) {
                    stopVpn()
                } else {
                    // A free user whose limit is used is moved to the first server that is not
                    // premium. With no such server, a toast shows and nothing starts.
                    if (datastore.isVpnLimitUsed() && !App.isPremiumUser()) {
                        // find returns the first non-premium server in list order. For example,
                        // with [premium A, free B, free C], B is selected.
                        val vpnServer = vpnController.vpnServersList.value.find {
                            !it.isPremium
                        }
                        if (vpnServer == null) {
                            Toast.makeText(
                                requireContext(),
                                "All servers is premium",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@launch
                        }
                        vpnController.setSelectedServer(vpnServer)
                    }
                    startVpn()
                }
            }
        }
    }

    /**
     * The overlay tap always hides the hint. The delayed show happens only while the stored flag
     * is true, and the flag is cleared right after the first showing, so the hint appears once.
     */
    private fun setupAdditionalTimeHint() {
        binding.guideHandOverlay.setOnClickListener {
            switchAdditionalTimeHint(false)
        }
        if (appPreferences.getShowTimeHint()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The one-second wait lets the screen settle before the hint fades in. The wait is
                // cancelled if the view is destroyed first.
                delay(1000)
                switchAdditionalTimeHint(true)
                appPreferences.setShowTimeHint(false)
            }
        }
    }

    private fun switchAdditionalTimeHint(show: Boolean) {
        // Premium users never see the hint, even if show is true.
        if (App.isPremiumUser()) {
            binding.guideHandOverlay.isVisible = false
            binding.guideHand.isVisible = false
            return
        }
        if (show) {
            binding.guideHandOverlay.isVisible = true
            binding.guideHand.isVisible = true
            binding.guideHand.alpha = 0f
            // The hand fades in over 500 ms from alpha 0, and only then does its own playAnimation
            // start.
            binding.guideHand.animate().alpha(1f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.guideHand.playAnimation()
                    }
                })
        } else {
            // The views are hidden at once. The fade-out listener hides the hand again when it
            // ends, so a late end callback leaves it hidden.
            binding.guideHandOverlay.isVisible = false
            binding.guideHand.isVisible = false
            binding.guideHand.cancelAnimation()
            binding.guideHand.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.guideHand.isVisible = false
                    }
                })
        }
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). When it is not
        // yet granted there, the next open ad is skipped, since the permission prompt takes the
        // user out of the app and back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!(ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                Supremo.skipNextShowOpenAds(1)
            }
        }
        // This is called on every Android version. Whether a prompt actually appears is left to
        // TordazoMessaging.
        TordazoMessaging.getInstance(requireContext()).askPermission(requireActivity())
    }

    internal fun startVpn() {
        // With no internet, nothing happens and no message is shown.
        if (requireContext().isInternetAvailable()) {
            Event.sendEvent("main_on")
            // VpnService.prepare returns an Intent when the user must still consent, and null when
            // consent is already held. The first case goes through launchForActivityResult, which
            // calls back into this method.
            VpnService.prepare(context)?.let {
                launchForActivityResult.launch(it)
            } ?: apply {
                (requireActivity() as? MainActivity)?.isUserStartVpnConnection = true
                lifecycleScope.launch {
                    vpnController.startVpn(requireContext())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the banner or native ad is set up again each time the
        // screen returns.
        setupAdaptiveBannerOrNative()
    }

    private fun setupAdaptiveBannerOrNative() {
        // A remote flag chooses an adaptive banner or a native holder. isHeightScreen picks the
        // big or small container of either kind.
        if (RemoteConfig.isAdaptiveBanner) {
            val bannerContainer =
                if (requireContext().isHeightScreen()) binding.adaptiveBannerContainerBig
                else binding.adaptiveBannerContainerSmall
            Supremo.showAdaptiveBanner(
                requireActivity(),
                bannerContainer,
                "VPN2_bannerinlinenatives_1716542952159"
            )
        } else {
            val bannerContainer =
                if (requireContext().isHeightScreen()) binding.nativeHolderBig
                else binding.nativeHolderSmall
            bannerContainer.setKey("VPN2_native_1679674095151")
        }
    }

    private fun initObservables() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null states are dropped. Each non-null state goes to onVpnStatusUpdated, which waits
            // for the resumed state before drawing.
            vpnController.uiVpnConnectionState.collect { vpnState ->
                vpnState?.let { onVpnStatusUpdated(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            timeLimitRepo.timeLimitDataStateFlow.collect {
                // Free users can press the button only while the limit is not reached. Premium
                // users can always press it.
                binding.btnStartStop.isEnabled = App.isPremiumUser() || !it.isTimeLimitReached()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A second collector on the same flow passes each value to TimeLimitUsageCollector,
            // which holds a reference to this fragment.
            timeLimitRepo.timeLimitDataStateFlow.collect(TimeLimitUsageCollector(this@MainFragment))
        }
    }

    /**
     * Premium users keep their limit label untouched because sub is true for them. setPremState
     * hides that label too.
     */
    internal fun updateTotalUsedLimitBytes(text: String) {
        if (!sub) {
            binding.limit.text = text
        }
    }

    // A new dialog is built on every access
    internal val limitDialog: LimitDialog
        get() = LimitDialog(
            requireActivity(), object : LimitDialog.LimitDialogCallback {
                // Adds 30 minutes, then refreshes the remaining-use labels.
                override fun onAddTrafficClicked() {
                    lifecycleScope.launch {
                        // The minutes are added first, and then the counters are redrawn. Unlike
                        // the buttons, this path has no daily cap and no ad.
                        timeLimitRepo.timeLimitOperation(TimeLimitRepo._30_MINUTES, TimeLimitRepo.MathType.ADD)
                        updateMbAddCount()
                    }
                }

                override fun onUnlimitedTrafficClicked() {
                    AdaptyPaywallActivity.open(
                        requireContext(),
                        AdaptyPlacement.InApp
                    )
                }

                override fun onCloseClicked() {
                    // This navigates to the main destination itself rather than popping the stack.
                    findNavController().navigate(R.id.mainFragment)
                }

            })

    /**
     * Set only by setPremState, so it reflects premium status as of init.
     */
    private var sub = false

    private fun setUpListeners() {
        binding.get15Text.text = String.format(getString(R.string.value_min), "+15")
        binding.get30Text.text = String.format(getString(R.string.value_min), "+30")

        binding.prem.prem2.setOnClickListener {
            logEvent("Main_prem")
            Event.sendEvent("main_pro_version")
            // navigateSafe is used here, while btnSelectCountry checks the current destination
            // itself before a plain navigate.
            findNavController().navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
        }

        binding.prem.txtSelect.setOnClickListener {
            // Any IllegalArgumentException from navigation is caught and printed, so a tap during
            // a transition does not crash the screen.
            try {
                logEvent("Main_servers_top")
                findNavController().navigateSafe(R.id.action_mainFragment_to_searchServersFragment)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Clips the flag area's contents to the view's outline, so the drawn image follows its
        // background shape.
        binding.statusCountry.setClipToOutline(true)

        binding.menu.setOnClickListener {
            logEvent("Main_settings")
            Supremo.showInter(
                requireActivity(),
                "VPN2_Inter_Main_Settings_1716281826747"
            ) {
                // Navigation happens only inside the interstitial callback, so settings open after
                // the ad step ends. The next open ad is then skipped.
                findNavController().navigate(
                    R.id.action_mainFragment_to_settingsFragment
                )
                Supremo.skipNextShowOpenAds(1)
            }
        }
        // The global protect with TWO_SEC limits repeat taps. The daily cap of 3 is checked before
        // the network, so a capped user goes to the paywall even when offline.
        binding.btnAdd15Minutes.setOnClickListenerGlobalWithProtect(TWO_SEC) {
            logEvent("Main_15min")
            Event.sendEvent("25mb_additional_traffic")
            if (appPreferences.add15MinCount >= 3) {
                findNavController().navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
                return@setOnClickListenerGlobalWithProtect
            }
            if (networkUtils.isNetworkConnected()) {
                logEvent("main_more_traffic_15min")
                // The use is counted before the ad runs. For example, at a count of 2 this tap
                // makes it 3, and the next tap opens the paywall.
                appPreferences.add15MinCount += 1
                var adShow = false
                Supremo.showInter(
                    requireActivity(),
                    "VPN2_Interaddtraffic_1707395633860",
                    0L
                ) {
                    // Run the reward only once per click
                    if (adShow) {
                        Supremo.skipNextShowOpenAds(1)
                        return@showInter
                    }
                    adShow = true
                    // If the callback first arrives while the fragment is not resumed, adShow is
                    // already true, so no minutes are added for this tap.
                    if (isAdded && isResumed) {
                        // Hides the 15-minute progress bar and redraws the counters before the
                        // minutes are added on IO.
                        binding.pb15.isVisible = false
                        updateMbAddCount()
                        // The minutes are added on IO; the toast comes back on Main and checks isAdded
                        // again, since the fragment may detach meanwhile.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Log tag for the 15-minute add; the same tag is used for the speed
                            // logs.
                            timeLimitRepo.timeLimitOperation(TimeLimitRepo.get15_MINUTES(), TimeLimitRepo.MathType.ADD)
                            Log.d("tagDataSetTAGG", "add 15")
                            withContext(Dispatchers.Main) {
                                if (isAdded) {
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.txt_25mb_added),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.connection_error_message), Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnAdd30Minutes.setOnClickListenerGlobalWithProtect(TWO_SEC) {
            logEvent("Main_30min")
            Event.sendEvent("50mb_additional_traffic")
            // The network is checked before the cap here, so an offline user gets the error toast
            // even at the cap.
            if (networkUtils.isNetworkConnected()) {
                lifecycleScope.launch {
                    // Same cap of 3 as the 15 button, but no ad is shown, and 30 minutes are
                    // added.
                    if (appPreferences.add30MinCount >= 3) {
                        findNavController().navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
                        return@launch
                    }
                    appPreferences.add30MinCount += 1
                    timeLimitRepo.timeLimitOperation(TimeLimitRepo._30_MINUTES, TimeLimitRepo.MathType.ADD)
                    updateMbAddCount()
                }
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.connection_error_message), Toast.LENGTH_SHORT
                ).show()
            }
        }


        binding.btnSelectCountry.setOnClickListener {
            logEvent("Main_servers2")
            Event.sendEvent("main_countrie_tap")
            // Navigating only from mainFragment stops a quick second tap from firing the action
            // from another destination, where it would not exist.
            if (findNavController().currentDestination?.id == R.id.mainFragment) {
                findNavController().navigate(R.id.action_mainFragment_to_searchServersFragment)
            }
        }
    }

    private fun initPremium() {
        // Premium status is read once here. A later change is not picked up by this fragment until
        // init runs again.
        setPremState(App.isPremiumUser())
    }

    private fun setPremState(isPrem: Boolean) {
        // sub is assigned before the views change, so updateTotalUsedLimitBytes sees the new
        // status at once.
        sub = isPrem
        binding.run {
            if (isPrem) {
                prem.prem2.visibility = View.GONE
                limit.visibility = View.GONE
            } else {
                prem.root.visibility = View.VISIBLE
                limit.visibility = View.VISIBLE
            }

            // Every add-minutes control, badge and counter label follows the same rule: shown for
            // free users and gone for premium users.
            btnAdd15Minutes.isVisible = !isPrem
            btnAdd30Minutes.isVisible = !isPrem
            get15Text.isVisible = !isPrem
            get30Text.isVisible = !isPrem
            badgeAd.isVisible = !isPrem
            badgeFree.isVisible = !isPrem
            imageView5.isVisible = !isPrem
            imageView4.isVisible = !isPrem
            text15MinLimit.isVisible = !isPrem
            text30MinLimit.isVisible = !isPrem
        }
    }

    private fun observeVpnConnectionSpeed() {
        viewLifecycleOwner.lifecycleScope.launch {
            vpnController.vpnConnectionSpeedData.collect { connectionSpeed ->
                Log.d("tagDataSetTAGG", "downloadSkb")
                // Null speed samples leave the previous labels in place.
                if (connectionSpeed != null) {
                    Log.d("tagDataSetTAGG", "downloadS ${connectionSpeed.download / 1024F}")
                    val units = getString(R.string.kbits_per_second)
                    // Above 100 after dividing by 1024 (for example 204800 gives 200), the value
                    // is divided by 1048576 instead (about 0.2). It is formatted in the default
                    // locale, every K becomes M, and dots become commas. At or below 100 (for
                    // example 51200 gives 50), it is formatted with Locale.US and every M becomes
                    // K.
                    binding.stateIn.text =
                        if (connectionSpeed.download / 1024.0 > 100)
                            String.format(
                                units,
                                connectionSpeed.download / (1024f * 1024f)
                            )
                                .replace("K", "M")
                                .replace(".", ",")
                        else
                            String.format(Locale.US, units, connectionSpeed.download / 1024F)
                                .replace("M", "K")

                    // Upload uses the same rule as download, with its own threshold check.
                    binding.stateOut.text =
                        if (connectionSpeed.upload / 1024.0 > 100)
                            String.format(
                                units,
                                connectionSpeed.upload / (1024f * 1024f)
                            )
                                .replace("K", "M")
                                .replace(".", ",")
                        else
                            String.format(Locale.US, units, connectionSpeed.upload / 1024F)
                                .replace("M", "K")
                }
            }
        }

    }

    /**
     * The fragment's lifecycleScope is used here, so the bind can run even after the view's scope
     * has ended.
     */
    internal fun bindCurrentVpnServer(vpnServer: VpnServer) {
        lifecycleScope.launch {
            // Glide loads the flag from the server's urlFlag into the image view, tied to the
            // activity's lifecycle.
            Glide.with(requireActivity())
                .load(vpnServer.urlFlag)
                .into(binding.flagImg)

            binding.servName.text = vpnServer.countryLong
            if (datastore.isVpnLimitUsed() && !App.isPremiumUser()) {
                // The speed format string has its "%.1f" placeholder replaced by a literal 0,
                // giving a zero reading without formatting.
                val valueWithSpeed =
                    this@MainFragment.getString(R.string.kbits_per_second).replace("%.1f", "0")

                binding.stateOut.text = valueWithSpeed
                binding.stateIn.text = valueWithSpeed
                binding.tvIp.text = "IP: ${vpnController.selectedVpnServer.value?.ip}"
                // For a free user whose limit is used, the button is forced to Disconnected
                // whatever the controller's state. Other users get the controller's current state
                // mirrored.
                binding.btnStartStop.setButtonState(VpnConnectionState.Disconnected())
            } else {
                vpnController.uiVpnConnectionState.value?.let { setPowerButtonState(it) }
            }
        }
    }

    private fun setupAddMinutesButtons() {
        with(binding) {
            // The same plus_s_min template is filled with the minutes from MinutesType, for
            // example "15" and "30".
            get15Text.text = String.format(
                getString(R.string.plus_s_min), MinutesType.MINUTES_15.minutes.toString()
            )

            get30Text.text = String.format(
                getString(R.string.plus_s_min), MinutesType.MINUTES_30.minutes.toString()
            )
        }
    }

    /**
     * Counters reset once more than one day has passed since the stored timestamp. For example, a
     * reset 25 hours ago means the elapsed time exceeds 86,400,000 ms, so both counts drop to 0
     * and the timestamp becomes now. The reset runs even when there is no view.
     */
    internal fun updateMbAddCount() {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - appPreferences.lastCountResetTimestamp

        if (elapsedTime > TimeUnit.DAYS.toMillis(1)) {
            appPreferences.lastCountResetTimestamp = currentTime
            appPreferences.add15MinCount = 0
            appPreferences.add30MinCount = 0
        }
        // Labels are written only with a live, attached view, because this runs from coroutines
        // and ad callbacks. A count of 1 shows 2 of 3 remaining.
        if (view != null && isAdded) {
            val add15MinCount: Int = appPreferences.add15MinCount
            binding.text15MinLimit.text =
                String.format(getString(R.string.add_usage), 3 - add15MinCount, 3)

            val add30MinCount: Int = appPreferences.add30MinCount
            binding.text30MinLimit.text =
                String.format(getString(R.string.add_usage), 3 - add30MinCount, 3)
        }
    }

    internal fun setPowerButtonState(vpnConnectionState: VpnConnectionState) {
        // The button always takes the state first. The when block then updates only the labels for
        // that state.
        binding.btnStartStop.setButtonState(vpnConnectionState)
        when (vpnConnectionState) {
            is VpnConnectionState.Connected -> {
                // The limit label is shown again on connect for free users only.
                binding.limit.isVisible = !App.isPremiumUser()
                binding.tvIp.text = "IP: ${vpnController.selectedVpnServer.value?.ip}"
            }

            is VpnConnectionState.Disconnected -> {
                // On disconnect both speed labels drop to the zero reading built from the format
                // string, and the IP label keeps the selected server's IP.
                val valueWithSpeed =
                    this@MainFragment.getString(R.string.kbits_per_second).replace("%.1f", "0")

                binding.stateOut.text = valueWithSpeed
                binding.stateIn.text = valueWithSpeed
                binding.tvIp.text = "IP: ${vpnController.selectedVpnServer.value?.ip}"

            }

            is VpnConnectionState.InProgress -> {
                binding.tvIp.text = "IP: ${vpnController.selectedVpnServer.value?.ip}"
            }

            else -> Unit
        }
    }

    internal fun stopVpn() {
        (requireActivity() as? MainActivity)?.isUserStartVpnConnection = false
        Log.d("tagDataSetTAGGTAG", "stopVpn")
        Event.sendEvent("main_on")
        lifecycleScope.launch {
            // The disconnect runs in a coroutine, while the rate-us counter and check below run
            // right away without waiting for it.
            vpnController.disconnectVpn()
        }
        RateUsHandler.increaseCorrectDisconnects()
        // The rate dialog is shown only when RateUsHandler decides so after the counted
        // disconnect.
        if (RateUsHandler.showDialog(false)) {
            ShowRateUs.show(requireActivity(), false)
        }
    }

    internal fun onVpnStatusUpdated(vpnStatus: VpnConnectionState) {
        // Emissions that arrive after the fragment is detached are ignored before any coroutine
        // starts.
        if (!isAdded) {
            return
        }

        lifecycleScope.launch {
            // withResumed suspends until the fragment is resumed, so the button is drawn only on a
            // visible screen.
            lifecycle.withResumed {
                setPowerButtonState(vpnStatus)
            }
            if (vpnStatus !is VpnConnectionState.Connected) {
                return@launch
            }
            // The flag is cleared before the three-second delay. A second Connected emission
            // during the wait therefore cannot show the ad or navigate again.
            if ((requireActivity() as? MainActivity)?.isUserStartVpnConnection == true) {
                (requireActivity() as? MainActivity)?.isUserStartVpnConnection = false
                delay(3000L)
                // The success screen opens only from the interstitial callback, and the next open
                // ad is then skipped.
                Supremo.showInter(
                    requireActivity(),
                    "VPN2_VPN2_Prescreen_SuccessConnection_1704989960203"
                ) {
                    navigateToSuccessConnect()
                    Supremo.skipNextShowOpenAds(1)
                }
            }
        }
    }


    private fun initShortcuts() {
        // A new Shortcut is created each time init runs, and it registers the shortcuts through
        // the activity.
        val shortcut = Shortcut()
        shortcut.createShortCuts(requireActivity())
    }

    override fun onDestroyView() {
        // Cancels any job held in launchPremiumJob before the view is destroyed.
        launchPremiumJob?.cancel()
        super.onDestroyView()
    }

    private fun initCountAdsShowed() {}
}
