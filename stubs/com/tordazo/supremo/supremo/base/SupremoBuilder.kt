// Stand-in for the Supremo ad library's start-up (the library is not served): there is no ad
// network to set up, so it creates the (ad-less) SupremoImp and reports initialised at once.
package com.tordazo.supremo.supremo.base

import android.content.Context
import com.tordazo.supremo.supremo.model.InitState

class SupremoBuilder(private val context: Context) {
    private var initializeListener: () -> Unit = {}

    fun setInitializeListener(listener: () -> Unit): SupremoBuilder {
        initializeListener = listener
        return this
    }

    fun build() {
        if (SupremoImp.instance == null) {
            SupremoImp.instance = SupremoImp(context.applicationContext)
        }
        Supremo.supremoIsInitialized = true
        Supremo.globalInitListener.postValue(InitState.INITIALIZED)
        initializeListener()
    }
}
