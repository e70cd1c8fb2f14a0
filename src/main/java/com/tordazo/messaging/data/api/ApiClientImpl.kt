/*
 * Thin wrapper that forwards an event-log request to ApiService and returns its response
 * unchanged, suspending until the call finishes.
 */
package com.tordazo.messaging.data.api

import com.tordazo.messaging.data.model.EventLogRequest
import com.tordazo.messaging.data.model.EventLogResponse

class ApiClientImpl(private val apiService: ApiService) {

    suspend fun logEvents(request: EventLogRequest): EventLogResponse =
        apiService.logEvents(request)
}
