/*
 * Request body sending a batch of events together with an appId.
 */
package com.tordazo.messaging.data.model

data class EventLogRequest(
    val appId: String,
    val events: List<Event>,
)
