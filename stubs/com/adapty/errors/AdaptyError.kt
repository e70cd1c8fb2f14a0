// Stand-in for the Adapty SDK's AdaptyError (the SDK is not served).
package com.adapty.errors

class AdaptyError(override val message: String, val originalError: Throwable? = null) : Exception(message)
