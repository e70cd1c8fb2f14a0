// Stand-in for the Supremo ad library's native unit (the library is not served).
package com.tordazo.supremo.supremo.units.native_ad

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

interface NativeAdUnit {
    /** done gets the ad once one is loaded into nativeAd; scopeLoadReturn gets the loading scope. */
    fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: ((NativeAd) -> Unit),
        scopeLoadReturn: ((CoroutineScope) -> Unit)
    )

    fun loadAllNative()

    fun isNativeAvailable(key: String): Boolean
}
