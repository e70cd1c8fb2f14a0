// Stand-in for the Supremo ad library's banner unit (the library is not served).
package com.tordazo.supremo.supremo.units.banner

import android.app.Activity
import android.widget.FrameLayout

interface BannerAdUnit {
    /** onShow gets true when a banner was put into view. */
    fun showBanner(activity: Activity, view: FrameLayout, key: String, onShow: ((Boolean) -> Unit))

    fun showAdaptiveBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        onShow: ((Boolean) -> Unit) = {}
    )

    fun isBannerAvailable(key: String): Boolean

    fun showCollapsedBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        direction: Direction,
        onShow: ((Boolean) -> Unit)
    )

    fun destroyBanner(frameLayout: FrameLayout)
}
