// Stand-in for the Supremo ad library's shared flags (the library is not served).
package com.tordazo.supremo.supremo.model

object SupremoData {
    /** True when the app's user is premium: no ads for them. */
    var premApp = false

    var adAvailableBlocked = false
}
