/*
 * Fetches server traffic stats from the controller's api and posts them to usageData.
 */
package de.blinkt.openvpn.controller

internal class TrafficStatsLoader(private val controller: VpnController) {
    suspend fun load() {
        controller.usageData.postValue(controller.api.getServersTrafficStats())
    }
}
