/*
 * Shows the server list screen: a two-page ViewPager2 under a pair of tab labels, plus a back
 * button and premium entry points. When the view is created, it logs the visit, wires the back
 * button, asks the shared ServersViewModel to fetch servers, builds the tabs, and sets up the
 * premium links. A tap on a tab label scrolls the pager. The page-change callback then restyles
 * both labels through setPositionChange, so the labels follow swipes as well as taps.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentServersBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.BaseFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter.ServersTabAdapter
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ServersFragment : BaseFragment<FragmentServersBinding>(
    FragmentServersBinding::inflate
) {
    /**
     * Scoped to the host activity, so the same instance outlives this fragment and gets
     * fetchServers again each time the view is recreated.
     */
    private val serversViewModel: ServersViewModel by activityViewModel()

    override fun init() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("servers_opened")
        setupClickListeners()
        setupFlow()
        setupTabs()
        initPrem()
    }
    private fun initPrem(){
        binding.prem2.setOnClickListener{
            logEvent("servers_premium_tap")
            findNavController().navigate(R.id.action_serversFragment_to_adaptyPaywallFragment)
        }
        binding.textView.setOnClickListener{
            findNavController().navigate(R.id.action_serversFragment_to_adaptyPaywallFragment)
        }
        // Premium status is read once, when the view is created, so these links keep their
        // visibility until the view is built again.
        binding.prem2.isVisible = !App.isPremiumUser()
        binding.textView.isVisible = !App.isPremiumUser()
    }

    private fun setupFlow() {
        serversViewModel.fetchServers()
    }

    private fun setupClickListeners() {
        binding.back.setOnClickListener {
            // The pop back only happens inside the interstitial's callback, not straight from the
            // tap.
            Supremo.showInter(requireActivity(), "VPN2_interback_1720526376655") {
                // viewLifecycleOwner throws once the view is destroyed, so the callback exits
                // early if the fragment was detached while the ad was showing.
                if (view == null || !isAdded) return@showInter
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    findNavController().popBackStack()
                }
            }
        }
    }
    private fun setupTabs() {
        // Free starts fully shown and premium starts hidden and offset, matching the end states
        // that animateAppear produces.
        initState(binding.locationFree, isVisible = true, isLeftSide = true)
        binding.locationFree.setOnClickListener {
            // Page 1 pairs with the free label and page 0 with the premium label, the same mapping
            // setPositionChange uses.
            binding.viewPager.setCurrentItem(1, true)
        }

        initState(binding.locationPremium, isVisible = false, isLeftSide = false)
        binding.locationPremium.setOnClickListener {
            logEvent("servers_premium_servers_tap")
            binding.viewPager.setCurrentItem(0, true)
        }

        binding.viewPager.adapter = ServersTabAdapter(this)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setPositionChange(position)
            }
        })
    }

    /**
     * For position 1, the free label fades in bold with the selected colour while the premium
     * label fades out in normal weight. Position 0 does the reverse, and any other position hides
     * and unselects both.
     */
    fun setPositionChange(position: Int){
        animateAppear(binding.locationFree, isVisible = position == 1, isLeftSide = true)
        animateAppear(binding.locationPremium, isVisible = position == 0, isLeftSide = false)

        val selectedColor = ContextCompat.getColor(requireContext(), R.color.location_selected_text)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.text_color5)

        binding.locationFreeText.setTextColor(if (position == 1) selectedColor else unselectedColor)
        binding.locationPremiumText.setTextColor(if (position == 0) selectedColor else unselectedColor)

        binding.locationFreeText.setTypeface(null, if (position == 1) Typeface.BOLD else Typeface.NORMAL)
        binding.locationPremiumText.setTypeface(null, if (position == 0) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun initState(view: View, isVisible: Boolean, isLeftSide: Boolean) {
        view.alpha = if (isVisible) 1f else 0f
        // Hidden views sit 20 px off their resting place: the left label is pushed right (+20) and
        // the right label is pushed left (-20).
        view.translationX = if (!isVisible) (if (isLeftSide) +20f else -20f) else 0f
    }

    /**
     * Animates from the current alpha and offset over 220 ms, so a reversed call partway through
     * continues smoothly from where the view is.
     */
    private fun animateAppear(view: View, isVisible: Boolean, isLeftSide: Boolean) {
        if (isVisible) {
            view.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(220)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            view.animate()
                .alpha(0f)
                .translationX(if (isLeftSide) +20f else -20f)
                .setDuration(220)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
