// Stand-in for the Supremo ad library's interstitial unit (the library is not served).
package com.tordazo.supremo.supremo.units.inter

import androidx.activity.ComponentActivity

interface InterstitialAdUnit {
    /** actionShow gets true when an ad was shown; timeOut is how long to wait for one, in ms. */
    fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long = 0L,
        actionShow: ((Boolean) -> Unit)
    )

    fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        actionShow: ((Boolean) -> Unit)
    )

    fun loadAllInter()
}
