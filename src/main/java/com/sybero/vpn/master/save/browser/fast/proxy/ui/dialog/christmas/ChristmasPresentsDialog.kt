/*
 * Full-screen dialog that plays a two-step present-opening sequence and, if the user reaches its
 * end, runs a caller's action after closing. show slides the content in and logs an opening event;
 * the discount button starts the first box animation, whose end shows a hint and arms a tap
 * target; that tap plays the second animation, whose end dismisses. dismiss logs a closing event
 * and runs the action only when the flag set by that tap is on, so closing with the close button
 * never triggers it.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.sybero.vpn.master.save.browser.fast.proxy.databinding.DialogChristmasPresentsBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event

class ChristmasPresentsDialog(context: Context, private val action: (() -> Unit)? = null) :
    Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen) {

    private lateinit var binding: DialogChristmasPresentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChristmasPresentsBinding.inflate(layoutInflater)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding.root)
        setupListeners()
    }

    override fun show() {
        // super.show runs onCreate on the first show, so it must come before the animation that
        // reads binding.
        super.show()
        showContentWithAnimation()
        Event.sendEvent("christmas_sale_opened")
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnGetDiscount.setOnClickListener {
            // The fade leaves the button INVISIBLE rather than GONE, keeping its layout space, and
            // the close button vanishes at once so it can't be tapped during the sequence.
            binding.btnGetDiscount.hideWithAnimation()
            binding.btnClose.hide()
            binding.christmasSaleBox.playAnimation()
        }

        binding.christmasSaleBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.tvTapOnAnyBox.visibility = View.VISIBLE
                showBoxWithSale()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

    }

    private fun View.hideWithAnimation(duration: Long = 300) {
        this.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@hideWithAnimation.visibility = View.INVISIBLE
            }
        })
    }

    private fun View.hide() {
        this.visibility = View.INVISIBLE
    }

    private fun showBoxWithSale() {
        binding.fakePresentView.setOnClickListener {
            // Set before the second animation starts so that the dismiss at its end invokes
            // action.
            isAfterSaleShowing = true
            binding.christmasSaleBox.visibility = View.GONE
            binding.christmasShowSaleBox.visibility = View.VISIBLE
            binding.christmasShowSaleBox.playAnimation()
        }

        binding.christmasShowSaleBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    private fun showContentWithAnimation() {
        // Starts the container one screen height below its place, e.g. 2340 px on a 2340-px-tall
        // display, and moves it to 0 over 500 ms.
        val animator = ObjectAnimator.ofFloat(binding.container, "translationY", context.resources.displayMetrics.heightPixels.toFloat(), 0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.start()
    }

    override fun dismiss() {
        super.dismiss()
        Event.sendEvent("christmas_sale_closed")

        // The flag lives in the companion object, so every instance shares it; it is cleared here
        // before action runs.
        if (isAfterSaleShowing) {
            isAfterSaleShowing = false
            action?.invoke()
        }
    }

    companion object {
        private var isAfterSaleShowing = false
    }
}
