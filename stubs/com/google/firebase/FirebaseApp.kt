// Stand-in for Firebase core (not served): there is no Firebase project to connect to, so
// initializing gives the one app object and does nothing else.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = instance
    }
}
