/*
 * Runs the onboarding flow: it pages through one or three slides, changes the native ad key to
 * match the visible page, and logs open and continue events per page. On the last page, continue
 * clears the onboarding flag, starts the next screen and finishes itself.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityOnboardingBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement

class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdapter()
        // Sets the first page's key up front, before any page-change callback has fired.
        binding.nativeHolder.setKey(NATIVE_ON_FIRST)
    }

    private fun initAdapter() = with(binding) {
        // The remote flag picks between the full three-slide list and a single slide.
        val slides = if (RemoteConfig.isAllOnboardingSlides)
            listOf(1, 2, 3)
        else listOf(1)
        val adapter = OnBoardingAdapter(slides)
        viewPagerOnboard.adapter = adapter
        viewPagerOnboard.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    showNative(position)
                    logEvent("onboard${position + 1}_opened")

                    // The continue button only gets its listener here, and each selection replaces
                    // it. The lambda therefore holds the page position current at that moment.
                    continueToNext.setOnClickListener {
                        logEvent("onboard${position + 1}_continue")

                        // This is the last-page test: with three slides, positions 0 and 1 advance
                        // and 2 exits; with one slide, position 0 exits at once.
                        if (position < adapter.itemCount - 1) {
                            viewPagerOnboard.setCurrentItem(position + 1, true)
                        } else {
                            // Cleared before any navigation, so the flag is set whichever screen
                            // opens next.
                            AppPreferences(this@OnboardingActivity).showOnBoarding = false
                            if (App.isPremiumUser()) {
                                startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
                            } else {
                                // For a non-premium user, a true isOnboardingPaywall goes to
                                // MainActivity and a false one opens the Adapty paywall at the
                                // Onboarding placement.
                                if (RemoteConfig.isOnboardingPaywall) {
                                    startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
                                } else {
                                    AdaptyPaywallActivity.open(this@OnboardingActivity, AdaptyPlacement.Onboarding)
                                }
                            }
                            // Finishing removes onboarding from the back stack after either
                            // branch.
                            finish()
                        }
                    }
                }
            }
        )
    }

    private fun showNative(position: Int) {
        // Maps page positions 1 and 2 to their own keys, and any other position to the first key;
        // a single-slide list only ever uses NATIVE_ON_FIRST.
        val adUnitId = when (position) {
            1 -> NATIVE_ON_SECOND
            2 -> NATIVE_ON_THREE
            else -> NATIVE_ON_FIRST
        }
        binding.nativeHolder.setKey(adUnitId)
    }

    companion object {
        private const val NATIVE_ON_FIRST = "VPN2_nativeonboarding_1679674437385"
        private const val NATIVE_ON_SECOND = "VPN2_nativeonb2_1709886928372"
        private const val NATIVE_ON_THREE = "VPN2_nativeonb3_1709886962577"
    }

}
