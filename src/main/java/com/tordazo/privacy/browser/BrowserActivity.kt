/*
 * Hosts the browser screen in a single fragment holder, showing the tabs tray there on first
 * creation and letting subclasses supply other fragments. It logs screen and back-press events
 * through an injected sender and routes back presses to fragments that can handle them. When a
 * layout asks for the engine's view, it builds that view itself. It binds the notifications
 * delegate in onCreate and unbinds it in onDestroy.
 */
package com.tordazo.privacy.browser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tordazo.privacy.browser.ext.components
import com.main.base_module.firebase.FirebaseEventSender

import mozilla.components.concept.engine.EngineView
import mozilla.components.feature.contextmenu.ext.DefaultSelectionActionDelegate
import mozilla.components.support.base.feature.UserInteractionHandler

import org.koin.android.ext.android.inject

/**
 * An Activity that holds the [BrowserFragment].
 */
open class BrowserActivity : AppCompatActivity() {

    /**
     * Koin resolves this on first access, which happens in onCreate, so the sender must be
     * registered before the activity starts.
     */
    val events: FirebaseEventSender by inject()
    /**
     * This can be used to override the[BrowserFragment] used in the [BrowserActivity].
     */
    open fun createBrowserFragment(sessionId: String): Fragment =
        BrowserFragment.create(sessionId)

    open fun createTabsFragment(): Fragment =
        TabsTrayFragment()

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_holder)
        events.sendEvent("browsermain_opened")
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the previous fragment, so replacing it would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragmentHolder,
                    createTabsFragment()
                )
            }.commit()
        }

        // Set up history tracking.
        components.historyStorage.registerStorageMaintenanceWorker()

        components.notificationsDelegate.bindToActivity(this)
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        events.sendEvent("browsermain_back_tap")
        // When the tabs tray is the current fragment, back closes the activity without asking any
        // fragment.
        if (supportFragmentManager.findFragmentById(R.id.fragmentHolder) is TabsTrayFragment) {
            finish()
            return
        }

        supportFragmentManager.fragments.forEach {
            // Fragments are asked in the manager's order, and the first that reports the press
            // handled stops the search; only if none does is back passed to the dispatcher.
            if (it is UserInteractionHandler && it.onBackPressed()) {
                return
            }
        }

        super.onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The engine view is created by the engine instead of the layout inflater.
        return if (name == EngineView::class.java.name) {
            components.engine.createView(context, attrs).apply {
                // Allow context menu selection actions like 'Copy' when text is selected in the web content
                selectionActionDelegate = DefaultSelectionActionDelegate(components.store, context)
            }.asView()
        } else {
            super.onCreateView(parent, name, context, attrs)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with bindToActivity in onCreate, so the delegate keeps no binding to a
        // destroyed activity.
        components.notificationsDelegate.unBindActivity(this)
    }
}
