/*
 * Keeps a process-wide daily traffic limit in bytes and a count of rewarded-ad views. The limit
 * lives only in memory and starts at 50 MiB. The view count is loaded lazily from
 * DataStoreManager, cached, and written back on each increment, with -1 meaning not yet loaded.
 */
package de.blinkt.openvpn.controller.observable

import android.content.Context
import de.blinkt.openvpn.controller.utils.TrafficConverter
import de.blinkt.openvpn.datastore.DataStoreManager

object VpnLimitObservable {
    /**
     * Sizes are binary: ONE_MB is 1024 × 1024 bytes, so FIFTY_MB is 50 × 1048576.
     */
    const val ONE_MB = 1048576L
    const val TWO_MB = 2097152L
    const val FIVE_MB = 5242880L
    const val TEN_MB = 10485760L
    const val TWENTY_FIVE_MB = 26214400L
    const val FIFTY_MB = 52428800L
    const val ONE_HUNDRED_MB = 104857600L
    const val FIVE_HUNDRED_KB = 524288L

    private var TOTAL_LIMIT = FIFTY_MB
    var MAX_REWARD_VIEWS = 5
    private var REWARD_VIEWS = -1


    fun getDefaultLimit(): Long {
        return FIFTY_MB
    }


    fun getLimitToday(): Long {
        return TOTAL_LIMIT
    }
    fun getLimitTodayHumanReadable(): String {
        return TrafficConverter.humanReadableByteCountBin(TOTAL_LIMIT)
    }

    fun setLimitToday(limitBytes: Long) {
        TOTAL_LIMIT = limitBytes
    }

    /** Добавляет к лимиту переданное значение как есть, в байтах. */
    fun addMbToLimit(mb: Long) {
        TOTAL_LIMIT += mb
    }

    fun increaseRewardViews(context: Context) {
        // Going through getRewardViews loads a cold cache before adding one, so a stored 2 becomes
        // 3.
        REWARD_VIEWS = getRewardViews(context) + 1
        val dataStoreManager = DataStoreManager(context)
        dataStoreManager.setRewardCountShowed(REWARD_VIEWS)
    }

    fun getRewardViews(context: Context):Int {
        if (REWARD_VIEWS==-1){
            val dataStoreManager = DataStoreManager(context)
            REWARD_VIEWS = dataStoreManager.getRewardCountShowed()
        }
        return REWARD_VIEWS
    }

    fun resetRewardLimits(){
        // Only clears the cache, so the stored count is read again on the next call rather than
        // zeroed.
        REWARD_VIEWS = -1
    }

    fun canWatchAdsToShowReward(context: Context): Boolean{
        // With MAX_REWARD_VIEWS at 5, counts 0 to 4 allow another view.
        return (getRewardViews(context) < MAX_REWARD_VIEWS)
    }
}
