// Stand-in for Google Mobile Ads' native ad (not served): no ad is ever loaded, so nothing
// makes one.
package com.google.android.gms.ads.nativead

abstract class NativeAd
