/*
 * Persists a handful of VPN usage values (last chosen server, daily limit flag and date, limit
 * bytes, reward count, traffic dialog flag, user id) in a Preferences DataStore obtained through
 * getDataStore(context). Setters launch writes on a private IO coroutine scope and return before
 * the write lands, so a getter called right after may still see the old value; saveLastVpnModel
 * returns its Job so callers can join first. Non-suspending getters use runBlocking and block the
 * calling thread until the first stored snapshot arrives.
 */
package de.blinkt.openvpn.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.controller.model.VpnServer
import de.blinkt.openvpn.utils.TotalTraffic
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class DataStoreManager(val context: Context) {
    /**
     * Writes launched here run on IO threads and are not tied to any caller's lifecycle.
     */
    private val datastoreScope = CoroutineScope(Dispatchers.IO)
    fun limitDialogIsShowed(isShowed: Boolean){
        datastoreScope.launch {
            getDataStore(context).edit {
                it[TRAFFIC_LIMIT_DIALOG_WAS_SHOWED] = isShowed
            }
        }
    }
    fun limitDialogWasShowed(): Boolean = runBlocking {
        getDataStore(context).data.firstOrNull()?.get(TRAFFIC_LIMIT_DIALOG_WAS_SHOWED) ?: false
    }
    /**
     * The server is stored as a Gson JSON string; getLastVpnModel parses it back.
     */
    fun saveLastVpnModel(vpnServer: VpnServer): Job = datastoreScope.launch {
        val jsonVpnModel = Gson().toJson(vpnServer)
        getDataStore(context).edit {
            it[LAST_SELECTED_VPN] = jsonVpnModel
        }
    }
    suspend fun getLastVpnModel(): VpnServer? {
        return try {
            val gson = Gson()
            val json = getDataStore(context).data.firstOrNull()?.get(LAST_SELECTED_VPN)
            json?.let { gson.fromJson(it, VpnServer::class.java) }
        } catch (e: Exception) {
            null
        }
    }
    suspend fun isVpnLimitUsed(): Boolean {
        // Premium users never count as limited, whatever is stored.
        if (VpnController.isPremiumUser()) return false
        val currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // With no stored date the default -1 is below every day of year (1 to 366), so the result
        // is false. If the stored date is 40 and today is 41, the result is false; if today is 40,
        // the stored VPN_LIMIT flag decides.
        return if (currentDate > getVpnLimitDate()) {
            false
        } else {
            val prefs = getDataStore(context).data.firstOrNull()
            return prefs?.get(VPN_LIMIT) ?: false
        }
    }

    private suspend fun getVpnLimitDate(): Int {
        // first() throws if the data flow ends without emitting, unlike firstOrNull elsewhere.
        val prefs = getDataStore(context).data.first()
        return prefs[VPN_LIMIT_DATE] ?: -1
    }
    private suspend fun getVpnRewardDate(): Int {
        val prefs = getDataStore(context).data.firstOrNull()
        return prefs?.get(VPN_REWARD_DATE) ?: -1
    }
    // On first use the id is created from the current time and stored.
    suspend fun getUserId(): Long {
        if (getDataStore(context).data.first()[USER_UUID] == null) {
            getDataStore(context).edit {
                it[USER_UUID] = System.currentTimeMillis()
            }
        }
        // edit suspends until the write is committed, so this re-read finds the id just stored.
        return getDataStore(context).data.first()[USER_UUID]!!
    }

    fun setVpnUsedBytesToday(usedBytes: Long) {
        datastoreScope.launch {
            TotalTraffic.saveTotal(context)
        }
    }
    /**
     * Blocks the calling thread until TotalTraffic returns.
     */
    fun getVpnUsedBytesToday(): Long = runBlocking {
        TotalTraffic.getDownloaded(context)
    }
    fun setVpnLimitBytesToday(bytes: Long) {
        datastoreScope.launch {
            getDataStore(context).edit {
                it[VPN_LIMIT_BYTES_TODAY] = bytes
            }
        }
    }
    fun setRewardCountShowed(count: Int) {
        datastoreScope.launch {
            getDataStore(context).edit {
                it[REWARD_SHOWED_TODAY] = count
            }
        }
    }
    fun getRewardCountShowed(): Int = runBlocking {
        // Returns 0 when no count has been stored.
        getDataStore(context).data.firstOrNull()?.get(REWARD_SHOWED_TODAY) ?: 0
    }
    /**
     * The key strings are the names on disk; renaming one makes earlier stored values unreadable
     * under the new key.
     */
    companion object {
        private val LAST_SELECTED_VPN = stringPreferencesKey("LAST_SELECTED_VPN")
        private val VPN_LIMIT = booleanPreferencesKey("VPN_LIMIT")
        private val VPN_LIMIT_DATE = intPreferencesKey("VPN_LIMIT_DATE")
        private val VPN_LIMIT_BYTES_TODAY = longPreferencesKey("VPN_LIMIT_BYTES_TODAY")
        private val REWARD_SHOWED_TODAY = intPreferencesKey("REWARD_SHOWED_TODAY")
        private val VPN_REWARD_DATE = intPreferencesKey("VPN_REWARD_DATE")
        private val USER_UUID = longPreferencesKey("USER_UUID")
        private val TRAFFIC_LIMIT_DIALOG_WAS_SHOWED = booleanPreferencesKey("TRAFFIC_LIMIT_DIALOG_WAS_SHOWED")
    }
}
