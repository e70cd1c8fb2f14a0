/*
 * Adapts the shared browser activity for normal, non-incognito browsing. Cookie acceptance follows
 * the user preference, visited pages go into history, and open tabs are saved on every pause. A
 * panic-trigger intent or Ctrl+Shift+P takes control away from the usual intent and key handling.
 */
package com.mimevia.vpn.browserapp

import android.content.Intent
import android.view.KeyEvent
import android.view.Menu
import android.webkit.CookieManager
import com.mimevia.vpn.browserapp.browser.activity.BrowserBaseActivity
import io.reactivex.Completable

class BrowserMainBaseActivity : BrowserBaseActivity() {

    /**
     * Setting the global CookieManager flag is deferred until the returned Completable is
     * subscribed.
     */
    override fun updateCookiePreference(): Completable =
        Completable.fromAction { CookieManager.getInstance().setAcceptCookie(userPreferences.cookiesEnabled) }

    override val isIncognito: Boolean
        get() = false

    override fun onCreateOptionsMenu(menu: Menu) =
        menuInflater.inflate(R.menu.main, menu).let { super.onCreateOptionsMenu(menu) }

    override fun onNewIntent(intent: Intent) {
        //if an intent with panic trigger arrives, do panic clean
        if (intent.action == "info.guardianproject.panic.action.TRIGGER") {
            // This branch skips both handleNewIntent and super.onNewIntent, so the triggering
            // intent is never handled as a page to open.
            panicClean()
        } else {
            handleNewIntent(intent)
            super.onNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        saveOpenTabs()
    }

    override fun updateHistory(title: String?, url: String) {
        addItemToHistory(title, url)
    }

    override fun closeActivity() {
        closeDrawers {
            // Cleanup and finish run inside the lambda given to closeDrawers, cleanup first, so
            // they happen only when closeDrawers invokes it.
            performExitCleanUp()
            finish()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // ctrl + shift + P will launch incognito mode
            if (event.isCtrlPressed && event.keyCode == KeyEvent.KEYCODE_P && event.isShiftPressed) {
                val intent = IncognitoBaseActivity.createIntent(this)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out_scale)
                // Returning true consumes the shortcut, so super.dispatchKeyEvent never sees it;
                // key-up events still fall through.
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
