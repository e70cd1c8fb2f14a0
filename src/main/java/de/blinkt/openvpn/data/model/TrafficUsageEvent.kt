/*
 * Usage thresholds, each paired with an event name; the limit 1001 stands for more than 1000.
 */
package de.blinkt.openvpn.data.model

enum class TrafficUsageEvent(val limit: Int, val firebaseEvent: String) {
    MB_500(500, "traffic_usage_500mb"),
    MB_1000(1000, "traffic_usage_1000mb"),
    MB_1000_PLUS(1001, "traffic_usage_more_than_1000mb");
}
