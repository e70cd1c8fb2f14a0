/*
 * Holds outgoing and incoming traffic as preformatted strings, plus a numeric limit stored as a
 * Long.
 */
package com.main.base_module

data class TrafficStats(
    val outString: String,
    val inString: String,
    val limit: Long,
)
