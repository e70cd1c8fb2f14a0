/*
 * Reply to an event-log request: a success flag and a message that may be null.
 */
package com.tordazo.messaging.data.model

data class EventLogResponse(
    val success: Boolean,
    val message: String?,
)
