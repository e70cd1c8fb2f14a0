// Stand-in for the App Check library (not served): no attestation service is reachable here,
// so no token is ever issued.
package com.tordazo.appcheck.data

import com.tordazo.appcheck.domain.entity.FirebaseRequestTokenStrategy

class FirebaseAppCheckTokenExecutor(val strategy: FirebaseRequestTokenStrategy) {
    fun getToken(): String? = null
}
