/*
 * Shows a full-screen dialog that sells one one-time product, "christmas_sale_141223", through a
 * BillingHelper that the dialog builds in onCreate. The helper's product flow fills the price
 * label. The continue button starts the purchase, and the restore button asks the helper to
 * restore purchases. The dialog registers itself as the helper's listener, so a completed purchase
 * comes back through onBillingEvent. A completed purchase or a successful restore writes a Prem
 * row with prIdNeeded = false and restarts the app.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.BillingProducts
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogChristmasSaleBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChristmasSaleDialog(
    val activity: Activity,
    private val lifecycleOwner: LifecycleOwner
) : Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen), BillingListener, KoinComponent {

    private lateinit var binding: DialogChristmasSaleBinding
    private val database: AppDatabase by inject()

    /**
     * Nullable so that dismiss can clear it; every use goes through ?., so calls made after
     * dismiss are skipped.
     */
    private var billingHelper: BillingHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupBilling and setupListeners run, because both reach
        // into its views.
        binding = DialogChristmasSaleBinding.inflate(layoutInflater)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)

        setupBilling()
        setupListeners()
    }

    private fun setupBilling() {
        billingHelper = BillingHelper(
            context = activity,
            inAppProductIds = BillingProducts.INAPP,
            subscriptionProductIds = BillingProducts.SUBSCRIPTIONS,
            billingListener = this
        )

        // Observed with the passed lifecycleOwner, not the dialog, so LiveData delivers emissions
        // only while that owner is at least started. Each emission rebuilds the label.
        billingHelper?.productsStateFlow?.asLiveData()?.observe(lifecycleOwner) { data ->
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val billingProduct = data.oneTimePayments.find {
                    it.id == "christmas_sale_141223"
                }
                // A missing product gives "..." here, but the currency check on the next line then
                // ends the coroutine, so the label keeps its old text.
                val price =
                    billingProduct?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."
                val currency = billingProduct?.currency ?: return@launch
                // The sale price is shown against a struck-through price of twice the amount
                val priceDiscount = billingProduct.price.times(2).toString() + " " + currency
                // The string goes into the discount_price resource as its format argument and is
                // then parsed by Html.fromHtml, so the strike tag is drawn as strikethrough
                // instead of shown as text.
                val priceTxt = "<strike>$priceDiscount</strike> $price"
                // The work above runs on IO, so this switches back to the main thread before the
                // view is touched.
                withContext(Dispatchers.Main) {
                    binding.tvPrice.text = Html.fromHtml(
                        activity.getString(R.string.discount_price).format(priceTxt),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnContinue.setOnClickListener {
            Event.sendEvent("christmas_sale_continue_tap")
            billingHelper?.launchPurchaseFlow(
                activity = activity,
                productId = "christmas_sale_141223"
            )
        }
        binding.btnRestore.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                billingHelper?.restorePurchases {
                    if (it == RestoreState.Success) {
                        Toast.makeText(activity, R.string.restore_purchase, Toast.LENGTH_LONG)
                            .show()

                        // Launched in its own scope without being joined, so restartApp below runs
                        // without waiting for this write or for the premium flag.
                        CoroutineScope(Dispatchers.IO).launch {
                            database.premDao().updatePrem(Prem(prIdNeeded = false))
                            App.setPremiumUser(true)
                        }

                        activity.restartApp()
                    } else {
                        Toast.makeText(activity, R.string.no_purchase_yet, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // Dropping the reference turns the ?. calls in the button listeners into no-ops.
        billingHelper = null
        super.dismiss()
    }

    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    ) {
        // Only PURCHASE_COMPLETE is handled; all other events are ignored.
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                lifecycleOwner.lifecycleScope.launch {
                    // withContext suspends until the write finishes, so the restart happens only
                    // after prIdNeeded is stored.
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(Prem(prIdNeeded = false))
                    }
                    activity.restartApp()
                }
            }

            else -> {

            }
        }
    }
}
