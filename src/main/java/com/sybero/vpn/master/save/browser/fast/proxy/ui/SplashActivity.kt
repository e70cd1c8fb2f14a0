/*
 * Shows the launch screen, checks that the servers can be reached, then sends the user on to the
 * next screen. onCreate passes the launch intent to the messaging helper and calls pingServer.
 * pingServer starts the loader text, animates the logo and pings the servers on an IO coroutine.
 * On success, the daily limit check runs, and once the activity is resumed navigateNext picks a
 * target from the intent action. On failure, a retry/close dialog appears. The default path
 * initialises ad units and waits for an interstitial callback before choosing onboarding or
 * MainActivity.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.tordazo.messaging.TordazoMessaging
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.SupremoInit
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.NoInternetConnectionDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding.OnboardingActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.LoaderViewModel
import com.main.vpn.VpnController
import com.main.vpn.servers.api.ConnectionState
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val timeLimitRepo by inject<TimeLimitRepo>()

    private val loaderViewModel by viewModel<LoaderViewModel>()

    private val serversRepository by inject<ServersRepo>()

    private val vpnController: VpnController by inject()

    /**
     * Set on the first interstitial callback and never set back to false in this class, so later
     * callbacks start no further activities.
     */
    var navigationSuccess = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs once per creation, before any ping, so a retried ping does not repeat it.
        TordazoMessaging.getInstance(this).checkOpenAction(intent)
        pingServer()
    }

    /**
     * Called from onCreate and again from each dialog retry. Each call observes loaderText again
     * and restarts the loader and the logo animation.
     */
    fun pingServer() {
        setupObservers()
        loaderViewModel.startLoader(resources)
        findViewById<View>(R.id.spImage).animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(350)
            .setInterpolator(DecelerateInterpolator()).start()
        // The ping runs off the main thread. Both result handlers suspend and return to the UI
        // only through withResumed.
        lifecycleScope.launch(Dispatchers.IO) {
            when (serversRepository.pingServer()) {
                is ConnectionState.Error -> {
                    failurePing()
                }

                ConnectionState.Success -> {
                    successPing()
                }
            }
        }
    }

    /**
     * The daily check runs on the IO coroutine before navigation. Navigation then waits until the
     * activity is resumed, so no screen is started while it is paused or stopped.
     */
    private suspend fun successPing() {
        initUserVpnLimit()
        lifecycle.withResumed {
            navigateNext()
        }
    }

    private suspend fun failurePing() {
        // The dialog is built and shown only once the activity reaches RESUMED, on the main
        // thread.
        lifecycle.withResumed {
            val dialog = NoInternetConnectionDialog(this@SplashActivity)
            // A retry repeats the whole sequence from pingServer, including observer setup and the
            // loader start.
            dialog.setOnRetryClickListener {
                pingServer()
            }
            dialog.setOnCloseClickListener {
                // Closing ends the whole process at once instead of finishing this activity.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            dialog.show()
        }
    }

    private fun setupObservers() {
        loaderViewModel.loaderText.observe(this@SplashActivity) {
            fadeTextChange(findViewById(R.id.status_text_view), it)
        }
    }

    /**
     * Each text change takes about 1000 ms: 500 ms fading out, the text swapped in the end action
     * while invisible, then 500 ms fading in.
     */
    private fun fadeTextChange(textView: TextView, newText: String) {
        textView.animate()
            .alpha(0f) // Fade out
            .setDuration(500) // Fade duration
            .withEndAction {
                textView.text = newText // Set new text
                textView.animate()
                    .alpha(1f) // Fade in
                    .setDuration(500) // Fade duration
                    .start()
            }
            .start()
    }

    private fun initUserVpnLimit() {
        timeLimitRepo.checkDaylyUpdate()
    }

    private fun navigateNext() {
        lifecycleScope.launch {
            // A null or unknown action falls back to defaultAppLaunch. The three shortcut actions
            // go straight to MainActivity, with no onboarding check or interstitial.
            val action = intent.action
            if (action != null) {
                when (action) {
                    "SHORTCUT_ACTION_LOCATIONS" -> {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("BUNDLE_FROM_SHORTCUT", true)
                        // The original action string is forwarded so MainActivity can tell which
                        // shortcut was used.
                        intent.putExtra("BUNDLE_FROM_SHORTCUT_ACTION", getIntent().action)
                        startActivity(intent)
                        finish()
                    }

                    "SHORTCUT_ACTION_CONNECTED" -> {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("BUNDLE_FROM_SHORTCUT", true)
                        intent.putExtra("BUNDLE_FROM_SHORTCUT_ACTION", getIntent().action)
                        startActivity(intent)
                        finish()
                    }

                    "SHORTCUT_ACTION_BROWSER" -> {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("BUNDLE_FROM_SHORTCUT", true)
                        intent.putExtra("BUNDLE_FROM_SHORTCUT_ACTION", getIntent().action)
                        startActivity(intent)
                        finish()
                    }

                    else -> {
                        defaultAppLaunch()
                    }
                }
            } else {
                defaultAppLaunch()
            }
        }
    }

    private fun defaultAppLaunch() {
        lifecycleScope.launch {
            // Ad units are initialised first. The interstitial is requested only inside their
            // completion callback, and navigation happens only inside the interstitial's callback.
            SupremoInit(this@SplashActivity).initUnits {
                Supremo.showInterWhenLoading(
                    this@SplashActivity,
                    "VPN2_splashinter_1679674593740", 15000L
                ) {
                    // The interstitial callback may fire more than once; navigate only once
                    if (navigationSuccess) return@showInterWhenLoading
                    navigationSuccess = true
                    // The onboarding preference is read when the callback fires. The onboarding
                    // start uses default flags, while the MainActivity start sets the clear-top
                    // and clear-task flags.
                    if (AppPreferences(applicationContext).showOnBoarding) {
                        val intent = Intent(this@SplashActivity, OnboardingActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }
}
