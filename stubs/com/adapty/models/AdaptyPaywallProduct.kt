// Stand-in for the Adapty SDK's AdaptyPaywallProduct (the SDK is not served). The SDK stand-in
// never hands one out.
package com.adapty.models

class AdaptyPaywallProduct(val vendorProductId: String)
