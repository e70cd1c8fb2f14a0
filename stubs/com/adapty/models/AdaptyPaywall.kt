// Stand-in for the Adapty SDK's AdaptyPaywall (the SDK is not served): the fields the app reads.
// The SDK stand-in never hands one out.
package com.adapty.models

class AdaptyPaywall(
    val placementId: String,
    val variationId: String,
    val remoteConfig: RemoteConfig?
) {
    class RemoteConfig(val jsonString: String)
}
