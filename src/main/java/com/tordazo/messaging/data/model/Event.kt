/*
 * Network form of one logged event, with the same fields as the stored event row.
 */
package com.tordazo.messaging.data.model

data class Event(
    val id: Long,
    val type: String,
    val message: String,
    val campaignId: String,
    val time: Long,
)
