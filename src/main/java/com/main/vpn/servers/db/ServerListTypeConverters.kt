/*
 * Room type converters that turn the model objects and lists into Gson JSON text for storage and
 * parse them back when reading. Each pair must use matching types so that a value survives the
 * round trip. The Country and City pairs accept and return null, while the CityServers and
 * VpnServer converters take non-null values.
 */
package com.main.vpn.servers.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.VpnServer
import java.lang.reflect.Type

class ServerListTypeConverters {
    /**
     * A single Gson instance is shared by every converter method of this object.
     */
    private val gson = Gson()
    
    @TypeConverter
    fun stringToCountryList(data: String?): List<Country>? {
        if (data == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson would build the list from generic maps instead of Country objects.
        val listType: Type = object : TypeToken<List<Country?>?>() {}.type
        return gson.fromJson(data, listType)
    }
    
    @TypeConverter
    fun countryListToString(countryList: List<Country>?): String? {
        // A null list is written as the text null, which stringToCountryList then parses back to
        // null.
        return gson.toJson(countryList)
    }
    
    @TypeConverter
    fun stringToCityList(data: String?): List<City>? {
        if (data == null) {
            return null
        }
        val listType: Type = object : TypeToken<List<City?>?>() {}.type
        return gson.fromJson(data, listType)
    }
    
    @TypeConverter
    fun cityListToString(cityList: List<City>?): String? {
        return gson.toJson(cityList)
    }
    
    @TypeConverter
    fun fromCityServers(cityServers: CityServers): String {
        return gson.toJson(cityServers)
    }
    
    @TypeConverter
    fun toCityServers(json: String): CityServers {
        // The TypeToken gives Gson the target type for parsing.
        val type = object : TypeToken<CityServers>() {}.type
        return gson.fromJson(json, type)
    }
    
    @TypeConverter
    fun fromVpnServerList(vpnServerList: List<VpnServer>): String {
        return gson.toJson(vpnServerList)
    }
    
    @TypeConverter
    fun toVpnServerList(json: String): List<VpnServer> {
        val type = object : TypeToken<List<VpnServer>>() {}.type
        return gson.fromJson(json, type)
    }
    
    @TypeConverter
    fun fromCityServersList(cityServersList: List<CityServers>): String {
        return gson.toJson(cityServersList)
    }
    
    @TypeConverter
    fun toCityServersList(json: String): List<CityServers> {
        val type = object : TypeToken<List<CityServers>>() {}.type
        return gson.fromJson(json, type)
    }
}
