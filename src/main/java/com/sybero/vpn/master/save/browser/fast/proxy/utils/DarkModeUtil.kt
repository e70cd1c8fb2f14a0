/*
 * Saves a light or dark choice as an int in the default shared preferences and applies it through
 * AppCompatDelegate's process-wide night mode. Creating an instance applies the saved choice,
 * modeClick flips the choice in effect, and setModeParam fills a TextView with the label and icon
 * for the opposite mode. A companion flag, shared by every instance, stays true for about two
 * seconds after a toggle.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.content.res.Configuration
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

import com.sybero.vpn.master.save.browser.fast.proxy.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DarkModeUtil(val context: Context){

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Key under which DARK or LIGHT is stored as an int.
     */
    private val prefSettings = "DARK_MODE"

    init {

        // A stored value other than DARK or LIGHT matches no branch, so the night mode already in
        // effect stays as it is.
        when(getCurrentMode()){
            DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            LIGHT ->  AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

    }

    fun setModeParam(textView: TextView){
        val isDarkMod = when(getCurrentMode()){
            LIGHT -> false
            DARK -> true
            else -> isSysDarkMode()
        }

        // The button names the mode it would switch to: when dark is in effect, it shows the
        // light_mode text and the ic_light_mode icon.
        val text = context.getString(if (isDarkMod) R.string.light_mode else R.string.dark_mode)

        val res = if (isDarkMod) R.drawable.ic_light_mode else R.drawable.ic_dark_mode

        textView.text = text
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(res,0,0,0)
    }

    /**
     * Keeps only the night bits of uiMode and compares them with UI_MODE_NIGHT_YES.
     */
    private fun isSysDarkMode() =
        (context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun modeClick(){

        // Each click starts its own 2000 ms timer, so after two quick clicks the first timer
        // clears the flag before two seconds have passed since the second.
        isDarkModRecentlyChanged = true

        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            isDarkModRecentlyChanged = false
        }

        // Flips the mode in effect, including one that comes from the system setting.
        if (isDarkMode()){
            setLightMode()
        }else{
            setDarkMode()
        }
    }


    private fun setLightMode(){
        pref.edit().putInt(prefSettings, LIGHT).apply()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun setDarkMode(){
        pref.edit().putInt(prefSettings, DARK).apply()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
    private fun isDarkMode() : Boolean = when(getCurrentMode()){
        DARK -> true
        LIGHT -> false
        else -> isSysDarkMode()
    }

    /**
     * With nothing stored this reads DARK, so the first run is dark.
     */
    private fun getCurrentMode() = pref.getInt(prefSettings, DARK)

    companion object {

        private const val DARK = 1
        private const val LIGHT = 2

        // Static, so it is visible across instances; it is cleared on a Dispatchers.IO thread.
        var isDarkModRecentlyChanged : Boolean = false
    }
}
