// Stand-in for the Supremo ad library's rewarded unit (the library is not served).
package com.tordazo.supremo.supremo.units.reward

import android.app.Activity

interface RewardAdUnit {
    /** action gets true when the user earned the reward. */
    fun showReward(activity: Activity, key: String, action: ((Boolean) -> Unit))

    fun showRewardInter(activity: Activity, key: String, action: ((Boolean) -> Unit))

    fun loadAllReward()
}
