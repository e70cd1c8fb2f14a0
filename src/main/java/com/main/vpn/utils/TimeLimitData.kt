/*
 * Holds a snapshot of the user's time limit: the time left, the current limit and the time of the
 * last daily update, all as longs. It formats the time left and the limit for display and converts
 * to and from a comma-separated string; toStringData and fromStringData use the same field order.
 */
package com.main.vpn.utils

/**
 * The defaults are read when an instance is built, so lastDaylyUpdateTime defaults to the moment
 * of construction.
 */
data class TimeLimitData(
    val timeLeft: Long = TimeLimitRepo.DEFAULT_USER_TIME_LIMIT,
    val currentTimeLimit: Long = TimeLimitRepo.DEFAULT_USER_TIME_LIMIT,
    val lastDaylyUpdateTime: Long = System.currentTimeMillis()
) {

    /**
     * Hours appear only at one hour or more: a timeLeft of 3725000 gives "01:02:05" and a limit of
     * 600000 gives "10:00", joined by en spaces and a slash.
     */
    val humanReadableTime: String get() {
        val secondsLeft = timeLeft / 1000
        val hoursLeft = secondsLeft / 3600
        val minutesLeft = (secondsLeft % 3600) / 60
        val secondsRemainingLeft = secondsLeft % 60
        val formattedLeftTime = if (hoursLeft > 0L) {
            String.format(
                "%02d:%02d:%02d",
                hoursLeft,
                minutesLeft,
                secondsRemainingLeft
            )
        } else {
            String.format("%02d:%02d", minutesLeft, secondsRemainingLeft)
        }

        val secondsLimit = currentTimeLimit / 1000
        val hoursLimit = secondsLimit / 3600
        val minutesLimit = (secondsLimit % 3600) / 60
        val secondsRemainingLimit = secondsLimit % 60
        val formattedLimitTime = if (hoursLimit > 0L) {
            String.format(
                "%02d:%02d:%02d",
                hoursLimit,
                minutesLimit,
                secondsRemainingLimit
            )
        } else {
            String.format("%02d:%02d", minutesLimit, secondsRemainingLimit)
        }

        return "$formattedLeftTime\u2002/\u2002$formattedLimitTime"
    }

    fun toStringData() =
        "$timeLeft,$currentTimeLimit,$lastDaylyUpdateTime"

    /**
     * Zero or a negative value both count as reached.
     */
    fun isTimeLimitReached(): Boolean = timeLeft <= 0

    companion object {

        /**
         * The input must hold at least three numeric fields in toStringData order; fewer fields or
         * a non-number throw, and extra fields are ignored.
         */
        fun fromStringData(json: String): TimeLimitData {
            val list = json.split(",")
            return TimeLimitData(list[0].toLong(), list[1].toLong(), list[2].toLong())
        }

    }
}
