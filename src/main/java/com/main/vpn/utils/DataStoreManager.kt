/*
 * Keeps the VPN app's settings in one Preferences DataStore. Setters launch their edits on an IO
 * coroutine scope and return at once; only saveLastVpnModel hands back the Job. Getters either
 * block the calling thread with runBlocking or suspend. The last selected server is stored as Gson
 * JSON and is returned only when its ip is not blank, and the daily limit flag counts only while
 * the stored limit day has not passed.
 */
package com.main.vpn.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.main.vpn.servers.models.servers.VpnServer
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/** One DataStore per process for the file, however many DataStoreManager objects are made. */
private val Context.vpnDataStore: DataStore<Preferences> by preferencesDataStore(name = "vpn_preferences")

/**
 * Every method reads and writes through this accessor, so all DataStoreManager objects share the
 * same stored values.
 */
fun Context.getDataStore(): DataStore<Preferences> = vpnDataStore

class DataStoreManager(val context: Context) {
    /**
     * This class never cancels the scope, so a launched edit keeps running after the caller
     * returns.
     */
    private val datastoreScope =
        CoroutineScope(Dispatchers.IO)

    fun limitDialogIsShowed(isShowed: Boolean){
        datastoreScope.launch {
            context.getDataStore().edit {
                it[TRAFFIC_LIMIT_DIALOG_WAS_SHOWED] = isShowed
            }
        }
    }

    /**
     * Blocks the calling thread until the first snapshot arrives; a missing key gives false.
     */
    fun limitDialogWasShowed() = runBlocking {
        context.getDataStore().data
            .firstOrNull()?.get(TRAFFIC_LIMIT_DIALOG_WAS_SHOWED) ?: false
    }

    /**
     * A caller can join this Job before calling getLastVpnModel, so that the read sees the new
     * value.
     */
    fun saveLastVpnModel(vpnServer: VpnServer) : Job {
        return datastoreScope.launch {
            val model = Gson().toJson(vpnServer)
            context.getDataStore().edit {
                it[LAST_SELECTED_VPN] = model
            }
        }
    }

    /**
     * Any exception thrown while reading or parsing yields null instead of propagating.
     */
    suspend fun getLastVpnModel(): VpnServer? {
        try {
            val json = context.getDataStore().data
                .firstOrNull()
                ?.get(LAST_SELECTED_VPN)

            // If nothing is stored, json is null, and Gson returns null rather than throwing.
            val vpn =  Gson().fromJson(json, VpnServer::class.java)
            // A record with a missing or blank ip counts as no saved server.
            return if (vpn?.ip?.isNotBlank() == true) vpn
            else null
        } catch (e: Exception) {
           return null
        }
    }

    fun setInterWasShowedAfterSelectServer(isShowed: Boolean) {
        datastoreScope.launch {
            context.getDataStore().edit {
                it[INTER_WAS_SHOWED_AFTER_SELECT_SERVER] = isShowed
            }
        }
    }

    fun setVpnLimitBytesToday(bytes: Long) {
        datastoreScope.launch {
            context.getDataStore().edit {
                it[VPN_LIMIT_BYTES_TODAY] = bytes
            }
        }
    }


    fun setRewardCountShowed(count: Int) {
        datastoreScope.launch {
            context.getDataStore().edit {
                it[REWARD_SHOWED_TODAY] = count
            }
        }
    }

    /**
     * If the stored limit day is 100, day 101 returns false without reading VPN_LIMIT, while day
     * 100 returns the stored flag or false. With no stored day, -1 is used, so the result is
     * always false.
     */
    suspend fun isVpnLimitUsed(): Boolean {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return if (day > getVpnLimitDate())
            false
        else {
            val limit =
                context.getDataStore().data
                    .firstOrNull()?.get(VPN_LIMIT)
            limit ?: false
        }

    }

    /**
     * Blocks the caller and returns 0 when no count is stored.
     */
    fun getRewardCountShowed() = runBlocking {
        context.getDataStore().data
            .firstOrNull()?.get(REWARD_SHOWED_TODAY) ?: 0
    }

    private suspend fun getVpnRewardDate() =
        context.getDataStore().data.firstOrNull()?.get(VPN_REWARD_DATE) ?: -1

    /**
     * Unlike the other reads, this uses first(), and a missing key gives -1.
     */
    private suspend fun getVpnLimitDate() =
        context.getDataStore().data.first()[VPN_LIMIT_DATE] ?: -1

    /**
     * The strings passed to these keys are the names stored on disk, so renaming one stops old
     * values from being read.
     */
    companion object {
        internal val LAST_SELECTED_VPN = stringPreferencesKey("LAST_SELECTED_VPN")
        private val VPN_LIMIT = booleanPreferencesKey("VPN_LIMIT")
        private val VPN_LIMIT_DATE = intPreferencesKey("VPN_LIMIT_DATE")
        internal val VPN_LIMIT_BYTES_TODAY = longPreferencesKey("VPN_LIMIT_BYTES_TODAY")
        internal val REWARD_SHOWED_TODAY = intPreferencesKey("REWARD_SHOWED_TODAY")
        private val VPN_REWARD_DATE = intPreferencesKey("VPN_REWARD_DATE")
        private val USER_UUID = longPreferencesKey("USER_UUID")
        private val INTER_WAS_SHOWED_AFTER_SELECT_SERVER =
            booleanPreferencesKey("INTER_WAS_SHOWED_AFTER_SELECT_SERVER")

        //флаг, показывали ли диалог лимита
        internal val TRAFFIC_LIMIT_DIALOG_WAS_SHOWED =
            booleanPreferencesKey("TRAFFIC_LIMIT_DIALOG_WAS_SHOWED")
    }
}
