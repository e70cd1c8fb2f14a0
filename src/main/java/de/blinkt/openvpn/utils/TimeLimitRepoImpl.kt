/*
 * Keeps a VPN time allowance as one string record in private shared preferences and counts it down
 * while the connection is connected. Connection states from ServerState start or stop a one-second
 * ticker, and each tick runs timeLimitOperation, which rewrites the record. Writes are not pushed
 * to observers directly: the preference-change listener reloads the record, puts it into the state
 * flow, emits whether time has run out and may show the finish notification. All coroutines run in
 * one IO scope owned by this object.
 */
package de.blinkt.openvpn.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import de.blinkt.openvpn.controller.ServerState
import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.core.ConnectionStatus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class TimeLimitRepoImpl(context: Context, serverState: ServerState) : TimeLimitRepo {

    companion object {

        const val TAG = "TimeLimitRepoTAG"
    }

    /**
     * Key under which the whole TimeLimitData is stored as a single string; the change listener
     * reacts only to this key.
     */
    private val TIME_LIMIT_KEY = "pref_time_limit_key"

    val limitsPushNotification: LimitsPushNotification

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Must stay declared above the state flow, because that flow's initial value is read from
     * these preferences.
     */
    private val pref = context.getSharedPreferences("time_limit", Context.MODE_PRIVATE)

    /**
     * Handle of the running ticker loop; null while stopped.
     */
    private var currentCountDownTimer: Job? = null

    //state
    private val _timeLimitStateFlow: MutableStateFlow<TimeLimitData> = MutableStateFlow(getTimeLimitData())
    /**
     * Its initial value comes from getTimeLimitData, which also stores a default record if none
     * exists yet.
     */
    override val timeLimitDataStateFlow: StateFlow<TimeLimitData> = _timeLimitStateFlow

    //shared
    private val _timeIsLimitShareFlow = MutableSharedFlow<Boolean>()
    /**
     * Created without replay, so values emitted while nothing collects are not kept.
     */
    override val timeLimitShareFlow: SharedFlow<Boolean> = _timeIsLimitShareFlow


    /**
     * Held in a field because SharedPreferences does not keep a strong reference to registered
     * listeners.
     */
    private val sharedPrefChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            if (key == TIME_LIMIT_KEY) {
                scope.launch {
                    val data = getTimeLimitData()
                    Log.d(TAG, "onSharedPreferenceChanged: $key || data: ${data} ")
                    // update state flow
                    _timeLimitStateFlow.emit(data)
                    // emit whether the time is limited
                    val sData = data.timeLeft <= 0
                    setIsTimeLimit(sData)

                    Log.d("LimitPush", "data time left :${data.timeLeft}")
                    // show finish push
                    if (data.timeLeft <= 0
                        && limitsPushNotification.shouldShowNotification(LimitsPushNotification.NotificationType.FINISH)
                    ) {
                        Log.d("LimitPush", "should show finish push")
                        limitsPushNotification.displayPushNotification(LimitsPushNotification.NotificationType.FINISH)
                    }
                }
            }
        }
    }

    init {
        limitsPushNotification = LimitsPushNotification(context)

        scope.launch {
            // Collects for the life of the scope, so every connection-state change restarts or
            // stops the ticker.
            serverState.vpnConnectionStateFlow.collect {
                Log.d(TAG, "vpnConnectionStateFlow: $it")
                if (it.levelStatus == ConnectionStatus.LEVEL_CONNECTED)
                    startTick()
                else
                    stopTick()
            }
        }
        pref.registerOnSharedPreferenceChangeListener(sharedPrefChangeListener)
    }

    internal fun startTick() {
        Log.d(TAG, "startTick: ")
        // Cancels any previous loop first so that only one ticker counts down at a time.
        currentCountDownTimer?.cancel()
        currentCountDownTimer = scope.launch {
            delay(1000)
            while (true) {
                // Each tick runs in its own child of the scope rather than of the ticker job, so
                // stopTick does not cancel a tick that is already running.
                scope.launch {
                    timeLimitOperation()
                }
                delay(1000)
            }
        }
    }

    internal fun stopTick() {
        Log.d(TAG, "stopTick: ")
        currentCountDownTimer?.cancel()
        currentCountDownTimer = null
    }


    /**
     * Returns the stored record or, when none exists, stores a default record (which also fires
     * the change listener) and returns it.
     */
    override fun getTimeLimitData(): TimeLimitData {
        Log.d(TAG, "getTimeLimitData")
        val timeData = pref.getString(TIME_LIMIT_KEY, null)

        val data = if (timeData == null) {
            val newData = TimeLimitData()

            pref.edit()
                .putString(TIME_LIMIT_KEY, newData.toStringData())
                .apply()

            newData

        } else {
            TimeLimitData.fromStringData(timeData)
        }

        return data
    }

    override suspend fun timeLimitOperation(time: Long, mathType: TimeLimitRepo.MathType): TimeLimitData {
        return withContext(Dispatchers.IO) {
            val currentTimeLimit = getTimeLimitData()

            // MINUS subtracts and any other type adds: timeLeft 300000 minus 1000 gives 299000.
            var newTimeLeft =
                if (mathType == TimeLimitRepo.MathType.MINUS)
                    currentTimeLimit.timeLeft - time
                else
                    currentTimeLimit.timeLeft + time

            // Only ADD raises the granted limit; subtraction leaves it as it was.
            val newCirrentTimeLimit =
                if (mathType == TimeLimitRepo.MathType.ADD)
                    currentTimeLimit.currentTimeLimit + time
                else
                    currentTimeLimit.currentTimeLimit

            // The daily reset time is carried over unchanged.
            val newLastUpdateTimeCurrentTimeLimit = currentTimeLimit.lastDaylyUpdateTime

            // show warn push
            if (limitsPushNotification
                    .shouldShowNotification(LimitsPushNotification.NotificationType.WARN, newTimeLeft)
            ) {
                limitsPushNotification.displayPushNotification(LimitsPushNotification.NotificationType.WARN)
            }

            // The warn check above sees the value before clamping, so it may be negative; at zero
            // the ticker is stopped from within the tick.
            if (newTimeLeft <= 0) {
                newTimeLeft = 0
                stopTick()
            }

            val newData = TimeLimitData(
                timeLeft = newTimeLeft,
                currentTimeLimit = newCirrentTimeLimit,
                lastDaylyUpdateTime = newLastUpdateTimeCurrentTimeLimit
            )

            // Observers learn of this write only through the preference listener.
            pref.edit()
                .putString(TIME_LIMIT_KEY, newData.toStringData())
                .apply()

            Log.d(TAG, "timeLimitOperation")

            newData
        }
    }

    override fun checkDaylyUpdate() {
        scope.launch {
            val data = getTimeLimitData()
            val lastDaylyUpdateTime = data.lastDaylyUpdateTime
            val currentTime = System.currentTimeMillis()

            val differenceTime = (currentTime - lastDaylyUpdateTime)
            // The reset needs strictly more than 24 hours: 25 hours since the last reset resets,
            // and exactly 24 does not.
            if (differenceTime > TimeUnit.DAYS.toMillis(1)) {
                val baseTime = TimeLimitRepo.get15_MINUTES()
                // Both the remaining time and the limit are set back to the base amount, and the
                // reset time is set to now.
                val newData = TimeLimitData(
                    timeLeft = baseTime,
                    currentTimeLimit = baseTime,
                    lastDaylyUpdateTime = currentTime
                )
                pref.edit()
                    .putString(TIME_LIMIT_KEY, newData.toStringData())
                    .apply()

                Log.d(TAG, "checkDaylyUpdate")
            }
        }
    }

    internal suspend fun setIsTimeLimit(isTimeLimit: Boolean) {
        _timeIsLimitShareFlow.emit(isTimeLimit)
    }

    /**
     * Reads preferences directly rather than the state flow, and is true only for users who are
     * not premium.
     */
    override fun isTimeLimit(): Boolean {
        return getTimeLimitData().isTimeLimitReached() && !VpnController.isPremiumUser()
    }

}
