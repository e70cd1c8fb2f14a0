// Stand-in for the App Check library (not served): how a token is asked for.
package com.tordazo.appcheck.domain.entity

sealed class FirebaseRequestTokenStrategy {
    data class Basic(val forceRefresh: Boolean) : FirebaseRequestTokenStrategy()
}
