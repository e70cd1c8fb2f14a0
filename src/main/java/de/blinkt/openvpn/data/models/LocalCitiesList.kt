/*
 * Pairs a Country list with a lastUpdate value; id defaults to 0.
 */
package de.blinkt.openvpn.data.models

import de.blinkt.openvpn.data.model.Country

data class LocalCitiesList(
    val id: Int = 0,

    var lastUpdate: Long,
    var countries: List<Country>
)
