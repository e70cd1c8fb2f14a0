/*
 * Keeps a daily time allowance as a serialized record in shared preferences, counts it down once a
 * second while ticking, and resets it once more than a day has passed. Every write goes to the
 * same preference key. The change listener reacts to each write by re-reading the record,
 * publishing it on the state flow, emitting whether the limit is hit and possibly showing a finish
 * notification. Premium status is held only in memory and suppresses both the limit signal and the
 * notifications.
 */
package com.main.vpn.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.main.vpn.utils.LimitsPushNotification.NotificationType
import com.main.vpn.utils.TimeLimitRepo.MathType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeLimitRepoImpl(context: Context) : TimeLimitRepo {
    private val TIME_LIMIT_KEY = "pref_time_limit_key"
    private val scope = CoroutineScope(Dispatchers.IO)
    private val pref = context.getSharedPreferences("time_limit", Context.MODE_PRIVATE)
    /**
     * Declared after pref and the key because property initializers run in order, and
     * getTimeLimitData reads both of them.
     */
    private val _timeLimitStateFlow = MutableStateFlow(getTimeLimitData())
    override val timeLimitDataStateFlow: StateFlow<TimeLimitData> = _timeLimitStateFlow

    /**
     * Created with no replay, so collectors only see values emitted after they subscribe.
     */
    private val _timeIsLimitShareFlow = MutableSharedFlow<Boolean>()
    override val timeLimitShareFlow: SharedFlow<Boolean> = _timeIsLimitShareFlow

    private var currentCountDownTimer: Job? = null

    private var userIsPremium = false

    private val limitsPushNotification = LimitsPushNotification(context)
    /**
     * Reacts only to the limit key; each write in this class ends up here, so this is where the
     * flows and the finish notification are driven.
     */
    private val sharedPrefChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == TIME_LIMIT_KEY) {
                scope.launch {
                    val data = getTimeLimitData()
                    Log.d(TAG, "onSharedPreferenceChanged: $key || data: $data ")
                    _timeLimitStateFlow.emit(
                        data
                    )
                    // Limited only when no time is left and the user is not premium; for example,
                    // timeLeft 0 for a non-premium user emits true, while timeLeft 1 emits false.
                    setIsTimeLimit(!(data.timeLeft > 0 || userIsPremium))
                    Log.d("LimitPush", "data time left :${data.timeLeft}")
                    // show finish push
                    if (data.timeLeft <= 0 && limitsPushNotification.shouldShowNotification(
                            NotificationType.FINISH
                        ) && !userIsPremium
                    ) {
                        Log.d("LimitPush", "should show finish push")
                        limitsPushNotification.displayPushNotification(NotificationType.FINISH)
                    }
                }
            }
        }
    init {
        pref.registerOnSharedPreferenceChangeListener(sharedPrefChangeListener)
    }


    override fun startTick() {
        Log.d(TAG, "startTick: ")
        // Cancelling any previous loop keeps a single ticker running, even if startTick is called
        // twice.
        currentCountDownTimer?.cancel()
        currentCountDownTimer = scope.launch {
            // The first tick comes one second after start, and one follows each second after that.
            delay(1000)
            while (true) {
                // Each tick runs in its own coroutine on scope, not as a child of the loop job, so
                // cancelling the loop only stops new ticks from starting.
                scope.launch {
                    timeLimitOperation()
                }
                delay(1000)
            }
        }
    }

    override fun stopTick() {
        Log.d(TAG, "stopTick: ")
        currentCountDownTimer?.cancel()
        currentCountDownTimer = null
    }

    override fun getTimeLimitData(): TimeLimitData {
        Log.d(TAG, "getTimeLimitData")
        val stringData = pref.getString(TIME_LIMIT_KEY, null)
            ?: return TimeLimitData().also {
                pref.edit().putString(TIME_LIMIT_KEY, it.toStringData()).apply()
            }
        return TimeLimitData.fromStringData(stringData)
    }

    override suspend fun timeLimitOperation(time: Long, mathType: MathType): TimeLimitData {
        return withContext(Dispatchers.IO) {
            val timeLimitData = getTimeLimitData()
            var timeLeft = timeLimitData.timeLeft
            var currentTimeLimit = timeLimitData.currentTimeLimit
            // Any type other than MINUS adds the time. Example: 900000 left, MINUS
            // 1000, gives 899000.
            timeLeft = if (mathType == MathType.MINUS) timeLeft - time else timeLeft + time
            // The allowance total only grows on ADD; MINUS changes only the remaining time.
            currentTimeLimit =
                if (mathType == MathType.ADD) currentTimeLimit + time else currentTimeLimit
            val dailyUpdateTime = timeLimitData.lastDaylyUpdateTime
            // Checked against the new remaining time, before it is clamped to zero.
            if (limitsPushNotification.shouldShowNotification(
                    NotificationType.WARN, timeLeft
                ) && !userIsPremium
            )
                limitsPushNotification.displayPushNotification(NotificationType.WARN)
            // Example: 500 left with MINUS 1000 gives -500, which stops the ticker and is stored
            // as 0.
            if (timeLeft <= 0) {
                stopTick()
                timeLeft = 0
            }
            val newData = TimeLimitData(
                timeLeft, currentTimeLimit, dailyUpdateTime
            )
            // This write fires the preference listener, which publishes the new record; the
            // returned value holds the same data.
            pref.edit().putString(TIME_LIMIT_KEY, newData.toStringData()).apply()
            Log.d(TAG, "timeLimitOperation")
            return@withContext newData
        }
    }


    override fun checkDaylyUpdate() {
        scope.launch {
            val dailyUpdateTime = getTimeLimitData().lastDaylyUpdateTime
            val currentTime = System.currentTimeMillis()
            val oneDayInMillis =
                TimeUnit.DAYS.toMillis(1)
            // Strictly more than 86,400,000 ms must pass; then remaining and total time reset to
            // the same value, and the current time becomes the new stamp.
            if (currentTime - dailyUpdateTime > oneDayInMillis) {
                val newTime = TimeLimitRepo.get15_MINUTES()
                val newData = TimeLimitData(newTime, newTime, currentTime)
                pref.edit().putString(TIME_LIMIT_KEY, newData.toStringData()).apply()
                Log.d(TAG, "checkDaylyUpdate")
            }
        }
    }

    internal suspend fun setIsTimeLimit(isTimeLimit: Boolean) {
        _timeIsLimitShareFlow.emit(isTimeLimit)
    }

    override fun isTimeLimit(): Boolean {
        return getTimeLimitData().isTimeLimitReached() && !userIsPremium
    }

    /**
     * Only stored; nothing is re-emitted, so the change first shows on the next preference write
     * or the next isTimeLimit call.
     */
    override fun setIsPremiumUser(isPremium: Boolean) {
        userIsPremium = isPremium
    }

    companion object {
        const val TAG = "TimeLimitRepoTAG"
    }
}
