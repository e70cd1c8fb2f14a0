/*
 * Collects a feedback address and message, checks them, and hands them to GMailSender. init wires
 * the click listeners. Each click first logs an Event name, and the send button passes the two
 * field texts to sendEmail. sendEmail runs its checks in a fixed order and stops at the first
 * failure with a toast, pulsing the offending field for the first three checks. Only when every
 * check passes is the mail sent, the activity-scoped view model told to show the bottom bar, and
 * back pressed twice.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tordazo.supremo.supremo.base.Supremo
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentEmailBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.GMailSender
import com.sybero.vpn.master.save.browser.fast.proxy.utils.hideKeyboardOnOutsideTouch
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SendEmail :
    BaseFragment<FragmentEmailBinding>(
        FragmentEmailBinding::inflate,
    ) {
    private val gMailSender: GMailSender by inject()
    /**
     * Scoped to the host activity, so the bottom-bar state changed here is the activity's, not
     * this fragment's.
     */
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()

    override fun init() {
        setEventOnBackPressed("feedback_back")
        initActions()
        binding.editEmail.hideKeyboardOnOutsideTouch()
    }

    private fun initActions() {
        binding.back.setOnClickListener {
            Event.sendEvent("feedback_back_icon")
            requireActivity().onBackPressed()
        }

        binding.editEmail.setOnClickListener {
            Event.sendEvent("feedback_field_email")
        }
        binding.editText.setOnClickListener {
            Event.sendEvent("feedback_field_descr")
        }
        binding.sendEmail.setOnClickListener {
            Event.sendEvent("feedback_send")
            sendEmail(binding.editEmail.text.toString(), binding.editText.text.toString())
        }
    }

    private fun sendEmail(
        emailAddress: String,
        text: String,
    ) {
        if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            Toast.makeText(requireContext(), getString(R.string.email_validation), Toast.LENGTH_SHORT).show()
            YoYo.with(Techniques.Pulse).duration(300).repeat(1).playOn(binding.editEmail)
        } else if (text == "") {
            Toast.makeText(requireContext(), getString(R.string.fill_the_form), Toast.LENGTH_SHORT).show()
            YoYo.with(Techniques.Pulse).duration(300).repeat(1).playOn(binding.editText)
        } else if (text.length < 3) {
            Toast.makeText(requireContext(), getString(R.string.text_validation), Toast.LENGTH_SHORT).show()
            YoYo.with(Techniques.Pulse).duration(300).repeat(1).playOn(binding.editText)
        } else if (text.trim().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.space_validation), Toast.LENGTH_SHORT).show()
        } else if (!Supremo.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
        } else {
            // The thank-you toast follows as soon as sendMail returns; nothing it returns is
            // checked here.
            gMailSender.sendMail(emailAddress, text)
            Toast.makeText(requireContext(), getString(R.string.thank_you_for_the_letter), Toast.LENGTH_SHORT).show()
            lifecycleScope.launch {
                mainUiControllerViewModel.showBottomBar()
                // Two back presses in a row leave this screen and then the one beneath it.
                requireActivity().onBackPressed()
                requireActivity().onBackPressed()
            }
        }
    }
}
