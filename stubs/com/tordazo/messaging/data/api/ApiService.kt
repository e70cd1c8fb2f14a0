// Stand-in for the messaging service's HTTP API (not served): the one call EventLogWorker makes.
package com.tordazo.messaging.data.api

import com.tordazo.messaging.data.model.EventLogRequest
import com.tordazo.messaging.data.model.EventLogResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("events/log")
    suspend fun logEvents(@Body request: EventLogRequest): EventLogResponse
}
