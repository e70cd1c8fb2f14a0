// Stand-in for the Supremo ad library's core (the library is not served). No ad network is
// reached here, so no ad is ever available: every show call answers at once with false (not
// shown), and a native holder gets its no-ad visibility.
package com.tordazo.supremo.supremo.base

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.tordazo.supremo.supremo.units.banner.BannerAdUnit
import com.tordazo.supremo.supremo.units.banner.Direction
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnit
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnit
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import com.tordazo.supremo.supremo.units.open.OpenAdUnit
import com.tordazo.supremo.supremo.units.reward.RewardAdUnit
import kotlinx.coroutines.CoroutineScope

class SupremoImp(val context: Context) :
    InterstitialAdUnit, NativeAdUnit, BannerAdUnit, OpenAdUnit, RewardAdUnit {

    companion object {
        var instance: SupremoImp? = null
    }

    /** The consent step before ads: there is no consent form here, so the action runs at once. */
    class Gdpr {
        fun showAd(activity: Activity, action: () -> Unit) {
            action()
        }

        /** No consent is stored, so there is nothing to reset. */
        fun reset() {}
    }

    val gdpr = Gdpr()

    override fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        actionShow: (Boolean) -> Unit
    ) {
        actionShow(false)
    }

    override fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        actionShow: (Boolean) -> Unit
    ) {
        actionShow(false)
    }

    override fun loadAllInter() {}

    override fun showReward(activity: Activity, key: String, action: (Boolean) -> Unit) {
        action(false)
    }

    override fun showRewardInter(activity: Activity, key: String, action: (Boolean) -> Unit) {
        action(false)
    }

    override fun loadAllReward() {}

    override fun showBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        onShow: (Boolean) -> Unit
    ) {
        onShow(false)
    }

    override fun showAdaptiveBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        onShow: (Boolean) -> Unit
    ) {
        onShow(false)
    }

    override fun isBannerAvailable(key: String): Boolean = false

    override fun showCollapsedBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        direction: Direction,
        onShow: (Boolean) -> Unit
    ) {
        onShow(false)
    }

    override fun destroyBanner(frameLayout: FrameLayout) {
        frameLayout.removeAllViews()
    }

    override fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: (NativeAd) -> Unit,
        scopeLoadReturn: (CoroutineScope) -> Unit
    ) {
        nativeAd.onNoAd()
    }

    override fun loadAllNative() {}

    override fun isNativeAvailable(key: String): Boolean = false

    // No open ad is ever shown here, so there is nothing to exclude, skip or lock.
    override fun excludeOpenAds(vararg clazz: Class<*>) {}

    override fun excludeOpenAds(vararg simpleName: String) {}

    override fun skipNextShowOpenAds(showCount: Int) {}

    override fun lockOpenAds(lock: Boolean) {}

    override fun removeExclude(vararg simpleName: String) {}

    override fun removeExclude(vararg clazz: Class<*>) {}

    override fun loadAllOpen() {}

    /** Nothing is ever loaded, so there is nothing to clear or reload. */
    fun clearLoadedUnits() {}

    fun reloadUnits() {}
}
