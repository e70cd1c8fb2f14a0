/*
 * Shows an onboarding paywall with three offer cards, lets the user pick one, and starts a
 * purchase or a restore through BillingHelper, marking the user premium and restarting the app on
 * success. onCreate first builds the cards from fallback price strings, because it passes a null
 * product. initPremiumPrice then observes the billing product flow, registers five base plans with
 * PremiumViewModel on an IO coroutine, and rebuilds the cards on the main thread with store
 * prices. A RemoteConfig flag chooses between two offer sets. selectedOffer is the shared state:
 * setupBillingPeriods and card taps write it, and the purchase button and note text read it.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityOnboardingPaywallBinding
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.PaywallCardLayoutBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.utils.roundOffDecimal
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Implements BillingListener so that completed purchases come back through onBillingEvent once
 * onCreate has registered this activity with billingHelper.
 */
class OnBoardingPaywallActivity : AppCompatActivity(), BillingListener {

    private lateinit var binding: ActivityOnboardingPaywallBinding
    /**
     * Null only until setupBillingPeriods first runs. Each call to setupBillingPeriods resets it
     * to the last offer, and card taps replace it.
     */
    private var selectedOffer: Offer? = null
    private val database: AppDatabase by inject()
    private val premiumViewModel: PremiumViewModel by viewModels()
    private val billingHelper: BillingHelper by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingPaywallBinding.inflate(layoutInflater)
        // post defers this until after layout, when measuredHeight holds the real root height. The
        // inner constraintLayout is then set to that height minus the dp_20 dimension, e.g. a 1920
        // px root with dp_20 resolving to 60 px gives 1860 px.
        binding.root.post {
            val height = binding.root.measuredHeight
            val layParams = binding.constraintLayout.layoutParams
            layParams.height = height - resources.getDimension(R.dimen.dp_20).toInt()
            binding.constraintLayout.layoutParams = layParams
        }

        setContentView(binding.root)
        Event.sendEvent("premonboard_opened")

        // Registered before any purchase flow can be launched from the buttons below, so a
        // PURCHASE_COMPLETE event is not missed.
        billingHelper.addBillingListener(this)

        setupClickListeners()
        initPremiumPrice()
        // Passing null makes every price fall back to its hard-coded default until
        // initPremiumPrice delivers the product. This call must precede setupNoteText, which reads
        // the selectedOffer set here.
        setupBillingPeriods(null)
        setupNoteText()
        setupButtonAnimation()

        // Highlights the third card to match selectedOffer, which setupBillingPeriods sets to the
        // last of the three offers.
        setCardState(binding.offer3, true) // Set default state
    }

    private fun setupClickListeners() =
        with(binding) {
            // Closing does not leave onboarding; it replaces this screen with the trial paywall
            // activity.
            btnClose.setOnClickListener {
                finish()
                startActivity(Intent(this@OnBoardingPaywallActivity, OnBoardingPaywallTrialActivity::class.java))
            }

            btnPurchase.setOnClickListener {
                // Used only when no offer has been selected.
                val basePlan = selectedOffer?.basePlan ?: "onboarding-week-notrial-060624"

                // The subscription branch below reads premiumViewModel.productId and offerToken,
                // so the current offer is set before either launch call.
                premiumViewModel.setCurrentOffer(basePlan)

                // The lifetime product is a one-time payment with no subscription offer, so it is
                // launched by its own id with an empty offer token.
                if (selectedOffer?.sku == "onboard_forever_060624") {
                    billingHelper.launchPurchaseFlow(
                        activity = this@OnBoardingPaywallActivity,
                        productId = "onboard_forever_060624",
                        offerToken = ""
                    )
                } else {
                    billingHelper.launchPurchaseFlow(
                        activity = this@OnBoardingPaywallActivity,
                        productId = premiumViewModel.productId,
                        offerToken = premiumViewModel.offerToken
                    )
                }
            }

            btnRestore.setOnClickListener {
                lifecycleScope.launch {
                    // On Success, the premium row and App flag are written on a standalone IO
                    // scope that is not tied to lifecycleScope, and the app is restarted. Any
                    // other state only shows the no-purchase toast.
                    billingHelper.restorePurchases {
                        if (it == RestoreState.Success) {
                            Toast.makeText(
                                this@OnBoardingPaywallActivity,
                                R.string.restore_purchase,
                                Toast.LENGTH_LONG
                            ).show()
                            CoroutineScope(Dispatchers.IO).launch {
                                database.premDao().updatePrem(Prem(prIdNeeded = false))
                                App.setPremiumUser(true)
                            }
                            restartApp()
                        } else {
                            Toast.makeText(
                                this@OnBoardingPaywallActivity,
                                R.string.no_purchase_yet,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

    /**
     * Finds the subscription by productSku, then its base plan by basePlanSku, and returns the
     * base offer's formatted price. defValue is returned when the product is null, either id is
     * not found, the plan has no base offer, or the formatter yields null.
     */
    private fun getBasePrice(product: Product?, productSku: String, basePlanSku: String, defValue: String): String {
        val subscription = product?.subscriptions?.find { it.id == productSku }
        val basePlan = subscription?.basePlans?.find { it.id == basePlanSku }
        val baseOffer = basePlan?.baseOffer
        return if (basePlan != null && baseOffer != null) {
            baseOffer.getFormattedPrice(this, Subscription.PriceFormat.PRICE_CURRENCY, false)
                ?: defValue
        } else {
            defValue
        }
    }

    // Spreads the plan's price over the number of weeks in its billing period
    private fun getPerWeekPrice(
        product: Product?,
        productSku: String,
        basePlanSku: String,
        defValue: String,
        weeksInPeriod: Int = 52
    ): String {
        val subscription = product?.subscriptions?.find { it.id == productSku }
        val basePlan = subscription?.basePlans?.find { it.id == basePlanSku }
        // Converts micros to a per-week amount: 29,990,000 micros / 52 / 1e6 ≈ 0.577. The value
        // named yearPrice holds this per-week figure, which roundOffDecimal then shortens.
        val yearPrice = basePlan?.baseOffer?.priceAmountMicros?.let { it / weeksInPeriod / 1e6 }
        val currency = basePlan?.baseOffer?.currency
        return if (yearPrice != null && currency != null) {
            "${roundOffDecimal(yearPrice)} $currency"
        } else {
            defValue
        }
    }

    /**
     * Returns exactly three offers in either branch, in card order. The annual flag gives weekly,
     * six-month and annual-with-trial plans under onboard_year_trial. Otherwise it gives lifetime,
     * yearly and weekly-with-trial. The trial plan is third in both sets and so becomes the
     * default selection.
     */
    private fun getAvailableOffers(showInitialOffer: Boolean, product: Product?): List<Offer> {

        return if (showInitialOffer) {
            val weeklyPrice =
                getBasePrice(product, "onboard_year_trial", "onboarding-week-notrial-060624", "4.99$")
            val sixMonthPrice =
                getBasePrice(product, "onboard_year_trial", "onboarding-6month-notrial-060624", "19.99$")
            val annualPrice =
                getBasePrice(product, "onboard_year_trial", "onboarding-year-trial-060624", "29.99$")
            // A six-month plan spans 26 weeks, so the default of 52 is overridden here.
            val perWeekSixMonthPrice = getPerWeekPrice(
                product = product,
                productSku = "onboard_year_trial",
                basePlanSku = "onboarding-6month-notrial-060624",
                defValue = "0.76$",
                weeksInPeriod = 26
            )
            // weekDisplayPrice fills the %s of offerTextRes through getFormattedText. It is empty
            // for the trial card, whose offerTextRes is R.string.free.
            listOf(
                Offer(
                    "onboard_year_trial", "onboarding-week-notrial-060624", R.string._s_week, R.string.week,
                    false, Html.fromHtml(weeklyPrice, FROM_HTML_MODE_LEGACY),
                    weeklyPrice
                ),
                Offer(

                    "onboard_year_trial", "onboarding-6month-notrial-060624", R.string._s_week,
                    R.string._six_month, false, Html.fromHtml(
                        "$sixMonthPrice ${getString(R.string.six_month)}",
                        FROM_HTML_MODE_LEGACY
                    ), perWeekSixMonthPrice
                ),
                Offer(
                    "onboard_year_trial",
                    "onboarding-year-trial-060624",
                    R.string.free,
                    R.string._3_day_trial,
                    false,
                    Html.fromHtml(
                        String.format(
                            getString(R.string.then_s_year),
                            annualPrice
                        ), FROM_HTML_MODE_LEGACY
                    ),
                    ""
                )
            )
        } else {
            // The lifetime offer is looked up among one-time payments rather than subscriptions,
            // and shows "..." until the product is loaded.
            val foreverOffer = product?.oneTimePayments?.find { it.id == "onboard_forever_060624" }
            val price =
                foreverOffer?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."
            val yearPrice =
                getBasePrice(product, "onboard_week_trial", "onboard-year-notrial-060624", "$29.99")
            val yearPerWeekPrice = getPerWeekPrice(
                product = product,
                productSku = "onboard_week_trial",
                basePlanSku = "onboard-year-notrial-060624",
                defValue = "$0.57"
            )
            val weeklyPrice =
                getBasePrice(product, "onboard_week_trial", "onboard-week-trial-060624", "$4.99")
            // Html.fromHtml renders the <strike> tag so the fixed reference price appears crossed
            // out beside the store price.
            listOf(
                Offer(
                    "onboard_forever_060624", "onboard_forever_060624", R.string.save_50, R.string.forever, false,
                    Html.fromHtml(
                        "<strike>$199.99</strike> $price ${getString(R.string.s_one_time_payment)}",
                        FROM_HTML_MODE_LEGACY
                    ), ""
                ),
                Offer(
                    "onboard_week_trial", "onboard-year-notrial-060624", R.string._s_week, R.string.year, false,
                    Html.fromHtml("$yearPrice / ${getString(R.string.s_year)}", FROM_HTML_MODE_LEGACY), yearPerWeekPrice
                ),
                Offer(
                    "onboard_week_trial",
                    "onboard-week-trial-060624",
                    R.string.free,
                    R.string._3_day_trial,
                    false,
                    Html.fromHtml(
                        String.format(getString(R.string.then_s_week), weeklyPrice),
                        FROM_HTML_MODE_LEGACY
                    ),
                    ""
                )
            )
        }
    }

    /**
     * Every card inflates the same layout, so the offer1* view names refer to whichever card is
     * passed. Calling this again on the same card overwrites its texts and its click listener.
     */
    private fun setupOfferCard(cardView: PaywallCardLayoutBinding, offer: Offer) =
        with(cardView) {

            val offerDiscount = offer1Discount
            val offerPrice = offer1Price
            val offerDuration = offer1Duration

            offerPrice.text = offer.displayPrice
            offerDiscount.text = getFormattedText(
                offer.offerTextRes,
                offer.weekDisplayPrice
            )
            offerDuration.text = getFormattedText(offer.periodRes)

            println("offer.weekDisplayPrice::${offer.weekDisplayPrice}")

            mostPopularLabel.visibility = if (offer.mostPopular) View.VISIBLE else View.GONE

            // A tap unhighlights all three cards, highlights the tapped one, and refreshes the
            // note and button text for the new selection.
            root.setOnClickListener {
                selectedOffer = offer
                setCardState(binding.offer1, false)
                setCardState(binding.offer2, false)
                setCardState(binding.offer3, false)
                setCardState(cardView, true)
                setupNoteText()
            }
        }

    /**
     * Only the weekly trial plan of the non-annual set gets the no-payment wording. Every other
     * plan, including the annual trial plan of the other set, gets the cancel-anytime texts.
     */
    private fun setupNoteText() = with(binding) {
        note.setText(
            if (selectedOffer?.basePlan == "onboard-week-trial-060624")
                R.string.no_payment_now
            else
                R.string.cancel_anytime
        )
        binding.btnPurchase.setText(
            if (selectedOffer?.basePlan == "onboard-week-trial-060624")
                R.string.continue_btn_free
            else
                R.string.continue_btn
        )
    }

    private fun setupButtonAnimation() {
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.btnPurchase.startAnimation(shakeAnimation)
    }

    /**
     * Selected cards get an opaque #0BF0FF stroke 3 px wide. Unselected cards get the same colour
     * at alpha 0x33, about 20%, with a 2 px stroke.
     */
    private fun setCardState(cardView: PaywallCardLayoutBinding, isSelected: Boolean) =
        with(cardView) {
            root.strokeColor = Color.parseColor(if (isSelected) "#0BF0FF" else "#330BF0FF")
            root.strokeWidth = if (isSelected) 3 else 2
            offer1Checkbox.setImageResource(if (isSelected) R.drawable.checkbox_on_pw else R.drawable.checkbox_off_pw)
        }

    /**
     * Formats only when the resource contains %s, so placeholder-free strings ignore args. For
     * example, "%s/week" with "0.58 USD" gives "0.58 USD/week". A format error is printed and the
     * unformatted string is returned.
     */
    private fun getFormattedText(res: Int, vararg args: String): String {
        var text = getString(res)
        if (text.contains("%s")) {
            try {
                text = String.format(text, *args)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return text
    }

    /**
     * RemoteConfig is read on every call, so a flag change between the first call and the price
     * update can switch the offer set. The indexes 0 to 2 rely on getAvailableOffers returning
     * three offers.
     */
    private fun setupBillingPeriods(products: Product?) {
        val showInitialOffer = RemoteConfig.isOnboardingPaywallAnnual
        val offers = getAvailableOffers(showInitialOffer, products)

        selectedOffer = offers.last()

        setupOfferCard(binding.offer1, offers[0])
        setupOfferCard(binding.offer2, offers[1])
        setupOfferCard(binding.offer3, offers[2])
    }

    /**
     * Returns null when the product has no subscriptions or either id does not match.
     */
    private fun getBasePlan(product: Product, productSku: String, basePlanSku: String): Subscription.BasePlan? {
        val subscription = product.subscriptions?.find { it.id == productSku }
        val basePlan = subscription?.basePlans?.find { it.id == basePlanSku }
        return basePlan
    }

    private fun initPremiumPrice() {
        // The observer is bound to this activity's lifecycle, and each emitted product launches a
        // new IO coroutine. The five lookups run in order, and the first missing plan ends the
        // coroutine. In that case no later plan is registered, no current offer is set, and the
        // cards keep their previous prices.
        billingHelper.productsStateFlow.asLiveData().observe(this) { product ->
            lifecycleScope.launch(Dispatchers.IO) {

                val onboardingBasePlan = getBasePlan(
                    product = product,
                    productSku = "onboard_week_trial",
                    basePlanSku = "onboard-year-notrial-060624"
                ) ?: return@launch

                premiumViewModel.addBasePlanWithTag(
                    "onboard-year-notrial-060624",
                    onboardingBasePlan
                )

                val basePlan = getBasePlan(
                    product = product,
                    productSku = "onboard_week_trial",
                    basePlanSku = "onboard-week-trial-060624"
                ) ?: return@launch

                premiumViewModel.addBasePlanWithTag(
                    "onboard-week-trial-060624",
                    basePlan
                )

                val onboardingWeek = getBasePlan(
                    product = product,
                    productSku = "onboard_year_trial",
                    basePlanSku = "onboarding-week-notrial-060624"
                ) ?: return@launch

                premiumViewModel.addBasePlanWithTag(
                    "onboarding-week-notrial-060624",
                    onboardingWeek
                )

                val sixMonth = getBasePlan(
                    product = product,
                    productSku = "onboard_year_trial",
                    basePlanSku = "onboarding-6month-notrial-060624"
                ) ?: return@launch

                premiumViewModel.addBasePlanWithTag(
                    "onboarding-6month-notrial-060624",
                    sixMonth
                )

                val baseAnnual = getBasePlan(
                    product = product,
                    productSku = "onboard_year_trial",
                    basePlanSku = "onboarding-year-trial-060624"
                ) ?: return@launch
                premiumViewModel.addBasePlanWithTag(
                    "onboarding-year-trial-060624",
                    baseAnnual
                )

                // Chooses the trial plan of whichever offer set is shown, which is also the third
                // card that setupBillingPeriods selects.
                if (RemoteConfig.isOnboardingPaywallAnnual) {
                    premiumViewModel.setCurrentOffer("onboarding-year-trial-060624")
                } else {
                    premiumViewModel.setCurrentOffer("onboard-week-trial-060624")
                }
                // setupBillingPeriods changes views, so it is switched back to the main thread
                // after the IO work.
                withContext(Dispatchers.Main) {
                    setupBillingPeriods(product)
                }
            }
        }
    }

    /**
     * sku is the product id compared against the lifetime id at purchase time. basePlan is the tag
     * passed to setCurrentOffer. offerTextRes and periodRes are string resources formatted into
     * each card. Every offer built here passes false for mostPopular, which keeps the label
     * hidden.
     */
    data class Offer(
        var sku: String,
        var basePlan: String,
        var offerTextRes: Int,
        var periodRes: Int,
        var mostPopular: Boolean,
        var displayPrice: Spanned,
        var weekDisplayPrice: String
    )

    /**
     * Only PURCHASE_COMPLETE is acted on. withContext suspends until the premium row is written on
     * IO, so restartApp runs after the write finishes.
     */
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(Prem(prIdNeeded = false))
                    }
                    restartApp()
                }
            }

            else -> {}
        }
    }
}
