package com.tordazo.privacy.browser

import android.app.Application

import com.tordazo.privacy.browser.ext.Components

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mozilla.appservices.Megazord
import mozilla.components.browser.storage.sync.GlobalPlacesDependencyProvider
import mozilla.components.support.base.facts.Facts
import mozilla.components.support.base.facts.processor.LogFactProcessor
import mozilla.components.support.base.log.Log
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.base.log.sink.AndroidLogSink
import mozilla.components.support.ktx.android.content.isMainProcess

/**
 * The main application class. We use it to let us do initialization of the
 * [Components] class to create instances of several components. So that we only do it once in
 * the entire app.
 */
open class BrowserApplication : Application() {
    private val logger = Logger("SampleApplication")


    /**
     * Lazy, so Components is built on first access and only once per process.
     */
    val components: Components by lazy { Components(this) }

    override fun onCreate() {
        super.onCreate()

        // Create delegating Megazord wrapper once.
        Megazord.init()

        // The log sink turns logs from the browser components into Android
        // logs (viewable with "adb logcat").
        Log.addSink(AndroidLogSink())

        // Megazord init and the log sink run in every process; everything below runs only in the
        // main one.
        if (!isMainProcess()) {
            // If this is not the main process then do not continue with the initialization here. Everything that
            // follows only needs to be done in our app's main process.
            return
        }

        // Log facts into Android logs.
        Facts.registerProcessor(LogFactProcessor())

        // A failing engine warm-up is printed and startup goes on.
        try {
            components.engine.warmUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Launches a coroutine on the main thread; onCreate does not wait for it.
        restoreBrowserState()

        components.downloadsUseCases.restoreDownloads()

        try {
            // Missing support surfaces as UnsupportedOperationException, which is logged so
            // startup still finishes.
            GlobalPlacesDependencyProvider.initialize(components.historyStorage)
        } catch (e: UnsupportedOperationException) {
            Logger.error("Failed to initialize web extension support", e)
        }
    }

    // Clears the stored browser state on every start of the application.
    private fun restoreBrowserState() = GlobalScope.launch(Dispatchers.Main) {
        // Clear runs before auto save is wired, so state saved by an earlier run is discarded, not
        // restored.
        components.sessionStorage.clear()

        // Set up auto saving the state while the app is used.
        components.sessionStorage.autoSave(components.store)
            .periodicallyInForeground(interval = 30, unit = TimeUnit.SECONDS)
            .whenGoingToBackground()
            .whenSessionsChange()
    }

    // onTrimMemory() is a callback from Android that notifies us when it's a good
    // time to release resources.
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only logs the level; nothing is released here.
        logger.debug("onTrimMemory: $level")
    }
}
