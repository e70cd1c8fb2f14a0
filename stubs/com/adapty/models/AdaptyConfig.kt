// Stand-in for the Adapty SDK's AdaptyConfig (the SDK is not served): holds the public key.
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build(): AdaptyConfig = AdaptyConfig(apiKey)
    }
}
