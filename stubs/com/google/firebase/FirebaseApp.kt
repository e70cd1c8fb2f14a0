// Stand-in for Firebase core (not served): keeps the application context, nothing more.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            instance = instance ?: FirebaseApp(context.applicationContext ?: context)
            return instance
        }
    }
}
