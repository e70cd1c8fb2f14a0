/*
 * Publishes three launcher shortcuts for connect, browser and locations. All of them open the
 * splash screen and differ only in their intent action. createShortCuts builds each ShortcutInfo
 * through createShortCut and then replaces the app's dynamic shortcuts with that list in one
 * assignment. The companion holds those action strings plus further string keys.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity

class Shortcut {
    fun createShortCuts(activity: Activity) {
        // Any exception is swallowed, so a failure leaves the previous shortcuts in place and the
        // caller is not told.
        try {
            val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
            val connectLabel =
                activity.getString(R.string.connect_vpn)
            val shortcutConnect = createShortCut(
                R.drawable.ic_shortcut_power,
                connectLabel,
                SHORTCUT_ACTION_CONNECTED,
                activity
            )

            val browserLabel =
                activity.getString(R.string.shortcut_browser)
            val shortcutBrowser = createShortCut(
                R.drawable.ic_shortcut_incognito,
                browserLabel,
                SHORTCUT_ACTION_BROWSER,
                activity
            )
            val locationsLabel =
                activity.getString(R.string.shortcut_locations)
            val shortcutLocations = createShortCut(
                R.drawable.ic_shortcut_location,
                locationsLabel,
                SHORTCUT_ACTION_LOCATIONS,
                activity
            )
            val shortcuts = listOf(
                shortcutConnect,
                shortcutBrowser,
                shortcutLocations
            )
            // Assigning dynamicShortcuts replaces the whole earlier set, so calling this again
            // does not add duplicates.
            shortcutManager.dynamicShortcuts = shortcuts
        } catch (e: Exception) {
        }
    }

    private fun createShortCut(
        drawable: Int,
        nameShort: String,
        action: String,
        activity: Activity
    ): ShortcutInfo {
        // The label also serves as the shortcut id, so the labels must stay distinct for the ids
        // to be distinct.
        val builder = ShortcutInfo.Builder(activity, nameShort)
            .setShortLabel(nameShort)
            .setLongLabel(nameShort)
            .setIcon(
                Icon.createWithResource(
                    activity,
                    drawable
                )
            )
        val intent = Intent(activity, SplashActivity :: class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The action is the only field that differs between the three intents, since all of them
        // target the same activity.
        intent.action = action
        return builder.setIntents(arrayOf(intent)).build()
    }

    companion object {
        const val SHORTCUT_ACTION_CONNECTED: String = "SHORTCUT_ACTION_CONNECTED"
        const val SHORTCUT_ACTION_BROWSER: String = "SHORTCUT_ACTION_BROWSER"
        const val SHORTCUT_ACTION_LOCATIONS: String = "SHORTCUT_ACTION_LOCATIONS"
        const val BUNDLE_FROM_SHORTCUT: String = "BUNDLE_FROM_SHORTCUT"
        const val BUNDLE_FROM_SHORTCUT_ACTION: String = "BUNDLE_FROM_SHORTCUT_ACTION"
        const val EXTRA_START: String = "start"
    }
}
