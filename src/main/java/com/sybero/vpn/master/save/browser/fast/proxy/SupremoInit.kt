package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import com.tordazo.supremo.supremo.base.Supremo
import com.tordazo.supremo.supremo.base.SupremoBuilder

/**
 * Starts the ad layer from the splash screen and loads its units. The callback always runs once
 * the layer is up, whether or not any ad is available, so the splash goes on.
 */
class SupremoInit(private val activity: Activity) {

    fun initUnits(onInitialized: () -> Unit) {
        // A second splash in the same process finds the layer already up.
        if (Supremo.supremoIsInitialized) {
            onInitialized()
            return
        }
        SupremoBuilder(activity)
            .setInitializeListener {
                Supremo.loadAllInter()
                Supremo.loadAllReward()
                Supremo.loadAllNative()
                Supremo.loadAllOpen()
                onInitialized()
            }
            .build()
    }
}
