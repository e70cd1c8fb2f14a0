/*
 * Shows a premium subscription screen that offers a monthly plan and a yearly trial plan, and
 * starts a purchase or a restore through the injected BillingHelper. init registers the fragment
 * as a BillingListener, hides the bottom bar, starts a repeating pulse on the purchase button and
 * wires the handlers; onDestroyView and onDestroy undo those steps. Product data flows from
 * billingHelper.productsStateFlow into the two price fields and into PremiumViewModel. The switch
 * then picks the current offer there, and the purchase button reads it. A completed purchase or a
 * successful restore writes a Prem row with prIdNeeded false and restarts the app.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPremBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas.ChristmasDialogShowingHelper
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import com.main.vpn.utils.TimeLimitRepo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PremFragment : BaseFragment<FragmentPremBinding>(FragmentPremBinding::inflate),
    BillingListener {

    /**
     * Holds a lambda only between onStart and onStop and is null at any other time, so anything
     * invoking it must expect null.
     */
    var action: (() -> Unit)? = null
    private val mainUiControllerViewModel by activityViewModel<MainUiControllerViewModel>()
    internal val billingHelper by inject<BillingHelper>()
    internal val premiumViewModel by viewModels<PremiumViewModel>()
    /**
     * Both start empty. The product observer first sets them to the raw formatted price, or "...."
     * if it is missing, then wraps them in the per_year_trial and per_month strings. The switch
     * handler copies them into priceText.
     */
    var subscriptionYearPrice: String = "";var subscriptionMenthPrice: String = ""

    override fun init() {
        billingHelper.addBillingListener(this)
        logEvent("mainprem_opened")
        setEventOnBackPressed("premium_back")
        animationPurchaseButtonJob.start()
        mainUiControllerViewModel.hideBottomBar()
        setupPremiumFeatures() //init premium style
        initActions()
    }

    private fun setupPremiumFeatures() {
        // toMinutes truncates, so a limit of 90,000 ms shows as 1 followed by the minute
        // abbreviation.
        binding.textView25.text =
            "${TimeUnit.MILLISECONDS.toMinutes(TimeLimitRepo.DEFAULT_USER_TIME_LIMIT)} ${
                requireContext().getString(R.string.abbreviationMinute)
            }"
    }

    /**
     * Created when the fragment is constructed, but launchWhenResumed only runs the body while the
     * fragment is at least RESUMED, so binding.pr is read after the view exists. animateButton
     * returns at once, so a new pulse of about 800 ms starts roughly every 2 s until onDestroyView
     * cancels the job.
     */
    private val animationPurchaseButtonJob = lifecycleScope.launchWhenResumed {
        repeat(100001) {
            animateButton(binding.pr)
            delay(2000L)
        }
    }

    private fun initActions() {
        binding.closePrem.setOnClickListener {
            logEvent("mainprem_close")
            Event.sendEvent("premium_close")
            // The back stack is popped first, and the Christmas dialog is then shown with the
            // activity and this fragment.
            findNavController().popBackStack()

            val christmasDialogShowingHelper = ChristmasDialogShowingHelper(requireContext())
            christmasDialogShowingHelper.show(requireActivity(), this)
        }
        binding.pr.setOnClickListenerWithProtect {
            logEvent("mainprem_continue")
            Event.sendEvent("premium_continue")
            // productId and offerToken come from the offer last passed to setCurrentOffer: monthly
            // after products load or when the switch is off, and the yearly trial when it is on.
            billingHelper.launchPurchaseFlow(
                requireActivity(),
                premiumViewModel.productId,
                premiumViewModel.offerToken
            )
        }

        binding.trialBy.setOnClickListener {
            // Flipping the switch in code fires the checked-change listener below, so tapping this
            // row acts like tapping the switch.
            binding.switch1.isChecked = !binding.switch1.isChecked
        }

        binding.textRestore.setOnClickListener {
            logEvent("mainprem_restore")
            lifecycleScope.launch {
                // On Success the database write and App.setPremiumUser(true) run in a new IO scope
                // that is not tied to the fragment, and restartApp is called right after that
                // launch. Any other state only shows the no_purchase_yet toast.
                billingHelper.restorePurchases { state ->
                    if (state == RestoreState.Success) {
                        Toast.makeText(
                            requireContext(),
                            R.string.restore_purchase,
                            Toast.LENGTH_LONG
                        ).show()
                        CoroutineScope(Dispatchers.IO).launch {
                            database.premDao().updatePrem(
                                Prem(
                                    prIdNeeded = false
                                )
                            )
                            App.setPremiumUser(true)
                        }
                        requireContext().restartApp()
                    } else
                        Toast.makeText(
                            requireContext(),
                            R.string.no_purchase_yet,
                            Toast.LENGTH_LONG
                        ).show()
                }
            }
        }
        // Each emission is handled on Dispatchers.IO. Subscriptions and base plans are looked up
        // by fixed ids, and a missing id leaves the matching value null instead of throwing.
        billingHelper.productsStateFlow.asLiveData().observe(this) { product ->
            lifecycleScope.launch(Dispatchers.IO) {
                val mainMonth =
                    product.subscriptions.firstOrNull { it.id == "main_month_120923" }
                val mainTrialYear =
                    product.subscriptions.firstOrNull { it.id == "main_trial_year_120923" }

                val mainMonthPlan =
                    mainMonth?.basePlans?.firstOrNull { it.id == "mainmonth120923" }
                val trialYearBasePlans =
                    mainTrialYear?.basePlans?.firstOrNull { it.id == "maintrialyear120923" }

                // getFormattedPrice needs a context, so requireContext here throws if the fragment
                // is detached by the time this IO work runs.
                subscriptionMenthPrice =
                    mainMonthPlan?.baseOffer?.getFormattedPrice(
                        requireContext(),
                        Subscription.PriceFormat.PRICE_CURRENCY,
                        false
                    )
                        ?: "...."

                subscriptionYearPrice =
                    trialYearBasePlans?.baseOffer?.getFormattedPrice(
                        requireContext(),
                        Subscription.PriceFormat.PRICE_CURRENCY,
                        false
                    )
                        ?: "...."

                // Stop here unless both plans are available
                premiumViewModel.addBasePlanWithTag(
                    tag = "mainmonth120923",
                    offer = mainMonthPlan ?: return@launch
                )

                // Reached only if the month plan exists. If only the year plan is missing, the
                // month plan is registered but no current offer is set, and both prices keep their
                // raw, unwrapped values.
                premiumViewModel.addBasePlanWithTag(
                    tag = "maintrialyear120923",
                    offer = trialYearBasePlans ?: return@launch
                )

                // The monthly plan becomes the default offer, matching what the switch's unchecked
                // branch selects.
                premiumViewModel.setCurrentOffer("mainmonth120923")


                // withResumed waits until the fragment is resumed and runs the block on the main
                // thread, so the binding can be touched here even though the code above ran on IO.
                withResumed {
                    // Each emission wraps the raw price it just computed, so the text does not get
                    // wrapped twice across emissions. For example, a raw "$9.99" becomes the
                    // per_month string with "$9.99" put in.
                    subscriptionYearPrice =
                        String.format(getString(R.string.per_year_trial), subscriptionYearPrice)
                    subscriptionMenthPrice =
                        String.format(getString(R.string.per_month), subscriptionMenthPrice)

                    // Only the monthly string is shown at first; the yearly one reaches priceText
                    // only when the switch turns on.
                    binding.priceText.text =
                        subscriptionMenthPrice
                }
            }
        }
        binding.switch1.setOnCheckedChangeListener { compoundButton, isTrialEnabled ->
            logEvent("mainprem_toggle_tap")
            // Checked selects the yearly trial offer and its texts. The no-trial label shrinks to
            // 0.9 and fades out over 100 ms, and only then does the trial label grow back in over
            // 150 ms. priceText dips and returns on the same timing.
            if (isTrialEnabled) {
                binding.priceText.text = subscriptionYearPrice
                binding.textView32.text = getString(R.string.your_sub_will_year)
                binding.textTrial.text = getString(R.string.free_trial_enabled)
                premiumViewModel.setCurrentOffer("maintrialyear120923")
                Event.sendEvent("premium_not_sure_yet")
                binding.noTrialText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.trialText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()

                // 2. Price fade back in
                binding.priceText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.priceText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()
            } else {
                // The unchecked branch mirrors the checked one: it sets the monthly price and
                // texts, selects the monthly offer, and cross-fades from the trial label to the
                // no-trial label.
                binding.textTrial.text = getString(R.string.not_sure)
                binding.textView32.text = getString(R.string.your_sub_will)
                binding.priceText.text = subscriptionMenthPrice
                premiumViewModel.setCurrentOffer("mainmonth120923")
                // 1. Hide "Trial", then show "No Trial"
                binding.trialText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.noTrialText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()

                // 2. Actual price fade back in
                binding.priceText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.priceText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()
            }

        }
    }

    /**
     * Scales up to 1.05 over 300 ms, then the end action scales back to 1 over 500 ms, so one
     * pulse lasts about 800 ms.
     */
    private fun animateButton(view: View) {
        view.animate()
            .scaleX(1.05f) // Slightly scale up
            .scaleY(1.05f)
            .setDuration(300) // Animation duration
            .setInterpolator(AccelerateDecelerateInterpolator()) // Smooth easing
            .withEndAction {
                view.animate()
                    .scaleX(1f) // Scale back to original size
                    .scaleY(1f)
                    .setInterpolator(AccelerateDecelerateInterpolator()) // Smooth easing
                    .setDuration(500)
                    .start()
            }
            .start()
    }

    override fun onStart() {
        super.onStart()
        // Calls the activity's onBackPressed.
        action = {
            requireActivity().onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        action = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener added in init is cleared in onDestroy rather than onDestroyView, so billing
        // events can still arrive while the view is gone.
        billingHelper.clearBillingListeners()
    }

    override fun onDestroyView() {
        // The pulse job reads binding.pr, so it is cancelled before super.onDestroyView. The
        // bottom bar hidden in init is shown again here.
        animationPurchaseButtonJob.cancel()
        mainUiControllerViewModel.showBottomBar()
        super.onDestroyView()
    }

    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            // Only PURCHASE_COMPLETE is handled. The Prem write finishes on IO before restartApp
            // runs back on the lifecycleScope's main thread, and every other event is ignored.
            BillingEvent.PURCHASE_COMPLETE -> {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(
                            Prem(
                                prIdNeeded = false
                            )
                        )
                    }
                    requireContext().restartApp()
                }
            }

            else -> {}
        }
    }

}
