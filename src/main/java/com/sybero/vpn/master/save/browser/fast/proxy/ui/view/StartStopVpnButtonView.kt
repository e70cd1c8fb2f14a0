/*
 * Drives a custom power button that reflects a VPN connection state by swapping its background,
 * icons and status text, and by running coroutine-based effects on the main dispatcher.
 * setButtonState sends each state to one of three handlers and records it in previousState, so
 * that Connected knows whether it follows InProgress. Two jobs are shared between the handlers.
 * animationJob loops a shake effect while disconnected, and percentageJob counts the percentage
 * label upward. The label text itself serves as the current progress, so a new count resumes from
 * the number last shown.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ViewStartStopButtonBinding
import com.main.vpn.models.VpnConnectionState
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class StartStopVpnButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {
    /**
     * Spinner rotation for the loader, repeating with no end at one turn per second until
     * stopLoaderAnimation cancels it.
     */
    private val rotateAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.rotate).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 1000L
        }
    private val binding: ViewStartStopButtonBinding
    private var shakeAnimation: Animation? = null
    private var animationJob: Job? = null
    private var percentageJob: Job? = null
    /**
     * Set only while the catch-up count to 100% runs in setConnectedState. While it is set,
     * further Connected calls are ignored, so that count is not restarted.
     */
    private var isUpdatingProgress = false
    private var previousState: VpnConnectionState? = null

    companion object {
        private const val TIMER_TIME = 15000L
        const val HUNDRED_PERCENT_DELAY = 3000L
    }

    init {
        // The inflated root is added to this FrameLayout, and setBackgroundResource is applied to
        // that root, not to this view.
        binding = ViewStartStopButtonBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Waits TIMER_TIME (15 s) before each shake. When the shake ends, its listener calls
     * setAnimation again, so the shake repeats every 15 s until animationJob is cancelled.
     */
    internal fun setAnimation() {
        animationJob = CoroutineScope(Dispatchers.Main).launch {
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_shake)
            delay(TIMER_TIME)
            shakeAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // No additional action needed when the animation starts
                }

                override fun onAnimationEnd(animation: Animation) {
                    setAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // No additional action needed during the repetition
                }
            })
            startSafeAnimation(shakeAnimation)
        }
    }

    fun setButtonState(state: VpnConnectionState) {
        when (state) {
            is VpnConnectionState.Disconnected -> {
                setDisconnectedState()
            }

            is VpnConnectionState.InProgress -> {
                setProgressState(state.progress)
            }

            is VpnConnectionState.Connected -> {
                // The jump to 100% is animated only when the state before was InProgress. A
                // Connected state that arrives straight from Disconnected is shown at once.
                setConnectedState(previousState is VpnConnectionState.InProgress)
            }
        }
        // This must run after the branch, because the Connected branch reads the state from before
        // this call.
        previousState = state // Always update previous state at the end
    }

    private fun setDisconnectedState() {
        percentageJob?.cancel()
        binding.tvProgress.text = null
        binding.root.setBackgroundResource(R.drawable.img_background_power_off)
        binding.imgPower.isVisible = true
        binding.loader.isVisible = false
        binding.tvYourStatus.text = context.getString(R.string.conn_state_not_connected)
        binding.tvProgress.isVisible = false
        binding.tvYourStatus.isVisible = true
        isUpdatingProgress = false
        // The idle shake loop starts only in the disconnected state. The progress and connected
        // handlers cancel it.
        setAnimation()
        stopLoaderAnimation()
    }

    private fun setProgressState(progress: Int) {
        binding.root.setBackgroundResource(R.drawable.img_background_power_off)
        binding.imgPower.isVisible = true
        binding.loader.isVisible = true
        binding.tvProgress.isVisible = true
        binding.tvYourStatus.isVisible = false
        shakeAnimation = null
        animationJob?.cancel()
        clearAnimation()
        startLoaderAnimation()
        percentageJob?.cancel()
        isUpdatingProgress = false
        percentageJob = CoroutineScope(Dispatchers.Main).launch {
            // Resumes from the percentage on screen. After a disconnect the text is null, so this
            // parses to 0.
            val currentProgress: Int = binding.tvProgress.text.toString()
                .replace("%", "")
                .toIntOrNull() ?: 0

            updateProgressTextSlowly(currentProgress, progress)
        }
    }

    private fun setConnectedState(animate: Boolean) {
        // If a catch-up is already running, this call does nothing, and that running job will end
        // by calling showConnectedState.
        if (!isUpdatingProgress) {
            percentageJob?.cancel()
            val currentProgress: Int = binding.tvProgress.text.toString()
                .replace("%", "")
                .toIntOrNull() ?: 0
            // For example, a label at 40% counts 40 to 100 over roughly 2.1 s before the connected
            // look appears. A label already at 100, or a call that does not follow InProgress,
            // skips this.
            if (currentProgress < 100 && animate) {
                isUpdatingProgress = true
                percentageJob = CoroutineScope(Dispatchers.Main).launch {
                    updateProgressText(currentProgress, 100, HUNDRED_PERCENT_DELAY)
                    isUpdatingProgress = false
                    showConnectedState()
                }
            } else {
                showConnectedState()
            }
        }
    }

    private fun showConnectedState() {
        binding.root.setBackgroundResource(R.drawable.img_background_power_on)
        binding.imgPower.isVisible = true
        binding.loader.isVisible = false
        binding.tvProgress.isVisible = false
        binding.tvYourStatus.text = context.getString(R.string.conn_state_connected)
        binding.tvYourStatus.isVisible = true
        shakeAnimation = null
        animationJob?.cancel()
        percentageJob?.cancel()
        isUpdatingProgress = false
        clearAnimation()
    }

    private fun startSafeAnimation(animation: Animation?) {
        animation?.let { safeAnimation ->
            startAnimation(safeAnimation)
        }
    }

    private fun startLoaderAnimation() {
        binding.loader.startAnimation(rotateAnimation)
    }

    private fun stopLoaderAnimation() {
        rotateAnimation.cancel()
    }

    /**
     * Counts from startProgress to endProgress, showing each value, with random pauses that
     * together fill about duration. If startProgress is greater than endProgress, nothing is
     * shown.
     */
    private suspend fun updateProgressTextSlowly(
        startProgress: Int,
        endProgress: Int,
        duration: Long = TIMER_TIME
    ) {
        if (startProgress > endProgress) return

        val totalSteps = endProgress - startProgress + 1
        var progress = startProgress

        val maxStepDelay = 500L  // Maximum 500ms delay
        val minRandomDelay = 100L  // Minimum random delay for randomness

        var elapsed = 0L

        while (progress <= endProgress) {
            val remainingSteps = totalSteps - (progress - startProgress)
            val remainingTime = duration - elapsed

            // Calculate a step delay, but cap it at maxStepDelay
            val stepDelay = minOf(maxStepDelay, remainingTime / remainingSteps)

            // Use a random delay between minRandomDelay and stepDelay for added randomness
            val delayTime =
                if (remainingSteps > 1 && stepDelay > minRandomDelay) {
                    Random.nextLong(minRandomDelay, stepDelay)
                } else {
                    // On the last step, or once the spread-out delay is no more than 100 ms, the
                    // pause takes all of the remaining time, so the final value stays on screen
                    // until the duration is used up.
                    remainingTime
                }

            binding.tvProgress.text = "$progress%"
            delay(delayTime)
            elapsed += delayTime

            progress++
        }
    }

    /**
     * Counts up at a fixed pace over about 70% of duration. For 40 to 100 with 3000 ms, the pace
     * is 2100/60 = 35 ms per step.
     */
    private suspend fun updateProgressText(
        startProgress: Int,
        endProgress: Int,
        duration: Long = TIMER_TIME
    ) {
        // Calculate the delay between each progress step
        val stepDelay = (duration * 0.7).roundToLong() / (endProgress - startProgress)
        // Ensure the start progress does not exceed the end progress
        if (startProgress > endProgress) return

        var progress = startProgress

        while (progress <= endProgress) {
            // The end value is also shown and waited on, so the loop runs endProgress -
            // startProgress + 1 times.
            binding.tvProgress.text = "$progress%"
            delay(stepDelay)
            progress++
        }
    }
}
