// Stand-in for the Adapty SDK's AdaptyLogLevel (the SDK is not served).
package com.adapty.utils

enum class AdaptyLogLevel {
    NONE, VERBOSE
}
