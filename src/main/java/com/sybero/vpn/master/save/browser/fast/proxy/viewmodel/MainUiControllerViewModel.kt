/*
 * Controls the main screen's bottom bar flag and a one-hour special offer countdown.
 * isNeedShowOffer opens the offer window from two timestamps stored in AppPreferences, and
 * startTimerOffer counts down from that window's start, posting text every second and finally
 * hiding the timer.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainUiControllerViewModel : ViewModel() {

    private val _bottomBarVisibility = MutableLiveData<Boolean>()
    val bottomBarVisibility: LiveData<Boolean> get() = _bottomBarVisibility

    fun hideBottomBar() {
        _bottomBarVisibility.postValue(false)
    }

    fun showBottomBar() {
        _bottomBarVisibility.postValue(true)
    }

    private val _timerVisibility = MutableLiveData<Boolean>()
    val timerVisibility: LiveData<Boolean> get() = _timerVisibility

    private val _timeTextOffer = MutableLiveData<String>()
    val timeTextOffer: LiveData<String> get() = _timeTextOffer

    fun startTimerOffer(context: Context) {
        val timerPref = AppPreferences(context).timeDurationShowMainOffer
        getTimeTextOffer(timerPref)
    }

    private fun getTimeTextOffer(timeShow: Long) {
        viewModelScope.launch {
            // Remaining time counts down from one hour after timeShow. For example, 125000 ms left
            // gives seconds 5 and minutes 2, formatted as "00:02:05". Negative values format as
            // "00:00:00".
            val remainingTime = HOUR - (System.currentTimeMillis() - timeShow)
            val seconds = (remainingTime / 1000) % 60
            val minutes = (remainingTime / (1000 * 60)) % 60

            val timeString =
                "00:${if (minutes < 1) "00" else if (minutes < 10) "0$minutes" else minutes.toString()}:${if (seconds >= 1) if (seconds < 10) "0$seconds" else seconds.toString() else "00"}"
            _timeTextOffer.postValue(timeString)
            delay(1000L)

            // The check uses the time computed before the delay, so one last text is posted before
            // the timer is hidden. Otherwise the function re-launches itself for the next tick.
            if (remainingTime <= 0) {
                Log.e("Info", " Hide special offer")
                _timerVisibility.postValue(false)
            } else {
                getTimeTextOffer(timeShow)
            }
        }
    }

    fun isNeedShowOffer(context: Context): Boolean {
        val timeShowPref = AppPreferences(context)
        val timeShowMainOffer = timeShowPref.timeShowMainOffer
        val currentTime = System.currentTimeMillis()

        // The one-hour window opens only when more than 48 hours have passed since the last
        // completed offer. Its start is saved on the first such check and is reused by
        // startTimerOffer.
        if (currentTime - timeShowMainOffer > TWO_DAY) {
            val timeDurationShowMainOffer: Long =
                timeShowPref.timeDurationShowMainOffer.takeIf { it != 0L } ?: run {
                    timeShowPref.timeDurationShowMainOffer = System.currentTimeMillis()
                    System.currentTimeMillis()
                }
            if (currentTime - timeDurationShowMainOffer < HOUR) {
                return true
            } else {
                // Once the hour has passed, the window start is cleared and the completion time is
                // recorded, which restarts the 48-hour wait.
                timeShowPref.timeDurationShowMainOffer = 0L
                timeShowPref.timeShowMainOffer = currentTime
            }
        }
        return false
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L
        private const val TWO_DAY = 48 * 60 * 60 * 1000L
        private const val HOUR = 1000L * 60 * 60
    }


}
