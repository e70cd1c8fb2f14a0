// Stand-in for the App Check library (not served): there is no attestation provider here.
package com.tordazo.appcheck

object AppCheck {
    /** Whether tokens are requested with the debug provider; recorded only. */
    var debug: Boolean = false
        private set

    fun init(debug: Boolean) {
        this.debug = debug
    }
}
