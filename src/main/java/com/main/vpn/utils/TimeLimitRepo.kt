/*
 * Defines the time-limit store, which publishes TimeLimitData through a StateFlow, starts and
 * stops ticking, and adjusts the remaining time.
 */
package com.main.vpn.utils

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TimeLimitRepo {

    val timeLimitShareFlow: SharedFlow<Boolean>
    fun getTimeLimitData(): TimeLimitData
    val timeLimitDataStateFlow: StateFlow<TimeLimitData>

    fun startTick()
    fun stopTick()

    fun setIsPremiumUser(isPremium: Boolean)
    fun checkDaylyUpdate()

    /**
     * With its defaults, a call takes away one second, which is one tick.
     */
    suspend fun timeLimitOperation(
        time: Long = _1_SECOND,
        mathType: MathType = MathType.MINUS
    ): TimeLimitData

    fun isTimeLimit(): Boolean

    enum class MathType {
        ADD,
        MINUS
    }

    companion object {

        val _1_SECOND = 1000L
        /**
         * 360000 ms.
         */
        val _6_MINUTES = 60 * _1_SECOND * 6
        val _10_MINUTES = 60 * 1000 * 10L
        fun get15_MINUTES() = 60 * 1000 * 15L
        const val _30_MINUTES = 60 * 1000 * 30L

        /**
         * 600000 ms, which is also TimeLimitData's default for both time left and limit.
         */
        val DEFAULT_USER_TIME_LIMIT = _10_MINUTES

        const val LIMIT_ADD_15 = 3
        const val LIMIT_ADD_30 = 3

    }

}
