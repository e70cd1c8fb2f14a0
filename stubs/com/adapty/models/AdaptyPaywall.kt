// Stand-in for the Adapty SDK's AdaptyPaywall (the SDK is not served): the fields the app reads.
// The SDK stand-in hands one out only when a test gave it (Adapty.addPaywallForTest).
package com.adapty.models

class AdaptyPaywall(
    val placementId: String,
    val variationId: String,
    val remoteConfig: RemoteConfig?
) {
    class RemoteConfig(val jsonString: String)
}
