/*
 * Stores per-install app state in one private SharedPreferences file: a user id, traffic and
 * launch counters, dialog and ad display flags and counts, the last chosen VPN server as Gson
 * JSON, and a daily VPN-limit flag. Each setter writes its single key inside the core-ktx edit
 * block, which applies asynchronously. Each getter reads the key back with a fixed default when it
 * is absent. The VPN-limit flag is paired with a stored day of year, so isVpnLimitUsed stops
 * reporting it once the current day moves past the stored one.
 */
package de.blinkt.openvpn.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.controller.model.VpnServer
import java.util.Calendar

class VpnPreferences(context: Context) {

    /**
     * Every VpnPreferences instance in the app opens the same "DatastorePreferences" file, so all
     * of them see the same values.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Creates the id on first use: the first call finds the -1 sentinel and stores the current
     * epoch milliseconds. Every later call returns that same stored value.
     */
    fun getUserId(): Long {
        if (preferences.getLong(KEY_USER_UUID, -1) == -1L) {
            preferences.edit {
                putLong(KEY_USER_UUID, System.currentTimeMillis())
            }
        }
        // Reads the value back after the edit; apply updates the in-memory map at once, so the
        // value just written is returned here.
        return preferences.getLong(KEY_USER_UUID, -1)
    }

    // сколько трафика всего использовано
    fun getTrafficUsed(): Long {
        // Returns 0 until a value has been written.
        return preferences.getLong(TRAFFIC_USED, 0L)
    }

    fun setTrafficUsed(value: Long) {
        preferences.edit {
            putLong(TRAFFIC_USED, value)
        }
    }

    fun getAppLaunchCount(): Int {
        return preferences.getInt(KEY_APP_LAUNCH_COUNT, 0)
    }

    fun setAppLaunchCount(value: Int) {
        preferences.edit {
            putInt(KEY_APP_LAUNCH_COUNT, value)
        }
    }

    fun getLimitDialogIsShowed(): Boolean {
        return preferences.getBoolean(KEY_TRAFFIC_LIMIT_DIALOG_WAS_SHOWED, false)
    }

    fun setLimitDialogIsShowed(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_TRAFFIC_LIMIT_DIALOG_WAS_SHOWED, value)
        }
    }

    /**
     * When nothing is saved, the JSON of a new VpnServer is parsed instead. Any exception while
     * parsing makes the method return VpnController's random default server.
     */
    fun getLastVpnServer(): VpnServer {
        // если сохраненный сервер не удалось разобрать, вернем рандомный дефолт
        return try {
            Gson().fromJson(
                preferences.getString(KEY_LAST_SELECTED_VPN, VpnServer().toString()), VpnServer::class.java
            )
        } catch (e: Exception) {
            VpnController.INSTANCE.randomDefaultServer()
        }
    }

    fun setLastVpnServer(value: VpnServer) {
        preferences.edit {
            putString(KEY_LAST_SELECTED_VPN, Gson().toJson(value))
        }
    }

    fun isVpnLimitUsed(): Boolean {
        // флаг действует только в течение одного дня, надо проверить день когда он был выставлен
        val currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Both parts must hold. With no stored date the -1 default is below any day of year, so
        // the result is false. For example, a flag set on day 40 reads true on day 40 and false on
        // day 41.
        return currentDate <= getVpnLimitDate() && preferences.getBoolean(KEY_VPN_LIMIT_USED, false)
    }

    fun setVpnLimitUsed(value: Boolean) {
        // The date is refreshed on every write, true or false, so it always matches the latest
        // value of the flag.
        updateVpnLimitDate()
        preferences.edit {
            putBoolean(KEY_VPN_LIMIT_USED, value)
        }
    }

    private fun getVpnLimitDate(): Int {
        return preferences.getInt(KEY_VPN_LIMIT_DATE, -1)
    }

    /**
     * Stores today's day of year (1 to 366), taken from a Calendar in the device's default time
     * zone.
     */
    fun updateVpnLimitDate() {
        preferences.edit {
            putInt(KEY_VPN_LIMIT_DATE, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        }
    }

    fun isPremAfterThreeLaunchesIsShowed(): Boolean {
        return preferences.getBoolean(KEY_PREM_IN_SESSION_WAS_SHOWED, false)
    }

    fun setPremAfterThreeLaunchesIsShowed(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_PREM_IN_SESSION_WAS_SHOWED, value)
        }
    }

    /**
     * Returns 0 until a count has been written.
     */
    fun getRewardCountShowed(): Int {
        return preferences.getInt(KEY_REWARD_SHOWED_TODAY, 0)
    }

    fun setRewardCountShowed(value: Int) {
        preferences.edit {
            putInt(KEY_REWARD_SHOWED_TODAY, value)
        }
    }

    fun getIntersCountShowed(): Int {
        return preferences.getInt(KEY_INTER_SHOWED_TODAY, 0)
    }

    fun setIntersCountShowed(value: Int) {
        preferences.edit {
            putInt(KEY_INTER_SHOWED_TODAY, value)
        }
    }

    /**
     * Returns -1 when no reward day has been stored.
     */
    fun getVpnRewardDayOfYear(): Int {
        return preferences.getInt(KEY_VPN_REWARD_DATE, -1)
    }

    companion object {
        private const val PREFERENCES_NAME: String = "DatastorePreferences"
        private const val KEY_USER_UUID: String = "KEY_USER_UUID"
        private const val KEY_REWARD_SHOWED_TODAY: String = "KEY_REWARD_SHOWED_TODAY"
        private const val KEY_INTER_SHOWED_TODAY: String = "KEY_INTER_SHOWED_TODAY"
        private const val KEY_PREM_IN_SESSION_WAS_SHOWED: String = "KEY_PREM_IN_SESSION_WAS_SHOWED"
        private const val KEY_TRAFFIC_LIMIT_DIALOG_WAS_SHOWED: String = "KEY_TRAFFIC_LIMIT_DIALOG_WAS_SHOWED"
        private const val KEY_APP_LAUNCH_COUNT: String = "KEY_APP_LAUNCH_COUNT"
        private const val KEY_LAST_SELECTED_VPN: String = "KEY_LAST_SELECTED_VPN"
        private const val KEY_VPN_LIMIT_USED: String = "KEY_VPN_LIMIT_USED"
        private const val TRAFFIC_USED: String = "KEY_TRAFFIC_USED"
        private const val KEY_VPN_LIMIT_DATE: String = "KEY_VPN_LIMIT_DATE"
        private const val KEY_VPN_LEFT_TIME_LIMIT_MILLIS_TODAY: String = "KEY_VPN_LEFT_TIME_LIMIT_MILLIS_TODAY"
        private const val KEY_VPN_LIMIT_MILLIS_TODAY: String = "KEY_VPN_LIMIT_MILLIS_TODAY"
        private const val KEY_VPN_REWARD_DATE: String = "KEY_VPN_REWARD_DATE"
    }
}
