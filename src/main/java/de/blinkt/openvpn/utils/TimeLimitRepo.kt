/*
 * Describes a store for the time limit that exposes the current TimeLimitData directly and as
 * flows, and changes the remaining time by a given amount. Every duration in the companion is in
 * milliseconds, and the default limit equals 10 minutes.
 */
package de.blinkt.openvpn.utils

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TimeLimitRepo {

    fun getTimeLimitData(): TimeLimitData

    fun getTimeLimitDataStateFlow(): StateFlow<TimeLimitData?>

    fun getTimeLimitShareFlow(): SharedFlow<Boolean?>

    fun isTimeLimit(): Boolean

    enum class MathType {
        ADD, MINUS
    }

    /**
     * With no arguments, each call subtracts one second.
     */
    suspend fun timeLimitOperation(time: Long = _1_SECOND, mathType: MathType = MathType.MINUS): TimeLimitData

    fun checkDaylyUpdate()

    companion object {
        val DEFAULT_USER_TIME_LIMIT = 10 * 60 * 1000L

        val _10_MINUTES = 10 * 60 * 1000L

        val _6_MINUTES = 6 * 60 * 1000L

        val _15_MINUTES = 15 * 60 * 1000L

        const val _30_MINUTES = 30 * 60 * 1000L

        val _1_SECOND = 1000L

        // сколько раз можно добавить 30 минут
        const val LIMIT_ADD_30 = 3

        // сколько раз можно добавить 15 минут
        const val LIMIT_ADD_15 = 3
    }
}
