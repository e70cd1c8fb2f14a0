/*
 * Holds the remaining and total limit in milliseconds, plus the time of the last daily update. It
 * formats the two limits for display and converts all three values to and from a comma-separated
 * string.
 */
package de.blinkt.openvpn.utils

data class TimeLimitData(
    val timeLeft: Long = TimeLimitRepo.DEFAULT_USER_TIME_LIMIT,
    val currentTimeLimit: Long = TimeLimitRepo.DEFAULT_USER_TIME_LIMIT,
    val lastDaylyUpdateTime: Long = System.currentTimeMillis()
) {

    /**
     * Example: timeLeft 125000 gives 125 s, so 0 h, 2 min, 5 s, shown as "02:05". currentTimeLimit
     * 3725000 gives 1 h 2 min 5 s, shown as "01:02:05". The result is "02:05 / 01:02:05" with en
     * spaces around the slash.
     */
    fun getHumanReadableTime(): String {
        // переводим миллисекунды в секунды и раскладываем на часы, минуты и секунды
        val leftTotalSeconds = timeLeft / 1000
        val limitTotalSeconds = currentTimeLimit / 1000

        val leftHours = leftTotalSeconds / 3600
        val leftRest = leftTotalSeconds - leftHours * 3600
        val leftMinutes = leftRest / 60
        val leftSeconds = leftRest - leftMinutes * 60

        val limitHours = limitTotalSeconds / 3600
        val limitRest = limitTotalSeconds - 3600 * limitHours
        val limitMinutes = limitRest / 60
        val limitSeconds = limitRest - 60 * limitMinutes

        val left = if (leftHours > 0) {
            String.format("%02d:%02d:%02d", leftHours, leftMinutes, leftSeconds)
        } else {
            String.format("%02d:%02d", leftMinutes, leftSeconds)
        }

        val limit = if (limitHours > 0) {
            String.format("%02d:%02d:%02d", limitHours, limitMinutes, limitSeconds)
        } else {
            String.format("%02d:%02d", limitMinutes, limitSeconds)
        }

        return left + "\u2002/\u2002" + limit
    }

    /**
     * Zero or negative remaining time counts as reached.
     */
    fun isTimeLimitReached() = timeLeft <= 0

    fun toStringData(): String {
        return "${timeLeft},${currentTimeLimit},${lastDaylyUpdateTime}"
    }

    companion object {
        /**
         * Expects toStringData's three fields in the same order. Fewer than three parts, or a part
         * that is not a number, throws.
         */
        fun fromStringData(json: String): TimeLimitData {
            val split = json.split(",")
            return TimeLimitData(split[0].toLong(), split[1].toLong(), split[2].toLong())
        }
    }
}
