/*
 * Uploads locally stored events in the background through WorkManager. doWork reads every row from
 * the event table, drops duplicates, wraps the rest with the app id into one request and sends it
 * through the API client. Rows are deleted only after the response reports success, while a failed
 * response asks WorkManager to retry. The companion object schedules the worker as a single
 * one-time run or as a unique 12-hour periodic job named event_worker.
 */
package com.tordazo.messaging.work

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters

import com.tordazo.messaging.TordazoMessaging
import com.tordazo.messaging.data.api.ApiClientImpl
import com.tordazo.messaging.data.api.ApiService
import com.tordazo.messaging.data.api.RetrofitFactory
import com.tordazo.messaging.data.db.EventDao
import com.tordazo.messaging.data.db.MainDatabase
import com.tordazo.messaging.data.model.Event
import com.tordazo.messaging.data.model.EventLogRequest
import com.tordazo.messaging.utils.WorkManagerStateUtil

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventLogWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * The body runs on the IO dispatcher because it does database and network calls, and every
     * return@withContext below sets the worker's Result directly.
     */
    override suspend fun doWork(): Result =withContext(Dispatchers.IO) {
        try {
            Log.d("TordazoMessaging", "event log worker started")
            // runAttemptCount is 0 on the first run, so counts 0 to 3 are allowed and the fifth
            // run gives up with failure instead of retrying again.
            if (runAttemptCount > 3) {
                Log.e("TordazoMessaging", "Failed to send events in job. Too many attempts")
                return@withContext Result.failure()
            }
            val apiService: ApiService = RetrofitFactory.createService()
            // send the events
            val apiClient = ApiClientImpl(apiService)

            val eventDao: EventDao =
                MainDatabase.getDatabase(applicationContext).eventsDao()
            // filter out duplicate events (same campaign, message, time and type); the duplicates
            // are deleted with the sent rows below
            val storedEvents = eventDao.getAll()
            // The key is built by joining campaignId, message, time and type, and only the first
            // row seen for each key is kept and sent.
            storedEvents
                .distinctBy { it.campaignId + it.message + it.time + it.type }
                .let { eventsToSend ->
                    Log.d(
                        "TordazoMessaging",
                        "event log worker has ${eventsToSend.size} events"
                    )
                    // if we don't have any to send just finish
                    if (eventsToSend.isNullOrEmpty()) {
                        // An empty table ends the run as success, so nothing is retried when there
                        // is nothing to send.
                        return@withContext Result.success()
                    }
                    // create the request
                    EventLogRequest(
                        TordazoMessaging.APP_ID,
                        eventsToSend.map {
                            Event(
                                it.id,
                                it.type,
                                it.message,
                                it.campaignId,
                                it.time
                            )
                        })
                        .apply {
                            // Inside the outer apply, this is the request being sent, and inside
                            // the inner apply, success and message belong to the response returned
                            // by logEvents.
                            apiClient.logEvents(this).apply {
                                // check response
                                if (!success) {
                                    Log.e("TordazoMessaging", "Error:${message}")
                                    Log.e(
                                        "TordazoMessaging",
                                        "Failed to send events in job, retrying"
                                    )
                                    // retry
                                    return@withContext Result.retry()
                                }
                                // else delete the events from the db
                                else {
                                    // remove all the events we have attempted to send, and their duplicates, from the db
                                    storedEvents.forEach {
                                        // This iterates storedEvents rather than eventsToSend, so
                                        // rows dropped as duplicates leave the table too, while
                                        // rows stored after getAll ran stay for a later run.
                                        eventDao.delete(it)
                                    }
                                    Log.d("TordazoMessaging", "Events sent successfully in job")
                                }
                            }
                        }
                }
        } catch (e: Exception) {
            // Any exception from the database, the service or the call is swallowed here and falls
            // through to Result.success, so WorkManager does not retry that run.
            Log.d("TordazoMessaging", "event log errored")
            // catch anything and finish
            e.printStackTrace()
        }
        // Reached after a successful send or a caught exception.
        Result.success()
    }


    companion object {
        /**
         * Handle one time work request
         */
        fun startOneTimeWorker(context: Context) {
            WorkManager.getInstance(context).also { startOneTimeWorker(it) }
        }

        /**
         * Each call enqueues a new non-unique request, so two calls queue two separate runs.
         */
        fun startOneTimeWorker(workManager: WorkManager) {
            val eventLogWorkRequest: WorkRequest =
                OneTimeWorkRequestBuilder<EventLogWorker>()
                    .build()
            workManager.run {
                enqueue(eventLogWorkRequest)
            }
        }

        fun startIfNeeded(context: Context) {
            WorkManager.getInstance(context).also { startIfNeeded(it) }
        }

        /**
         * Just handle work manager commands
         */
        fun startIfNeeded(workManager: WorkManager) {
            // check the active work
            if (!WorkManagerStateUtil.isWorkScheduled(workManager)) {
                // create the work manager request
                PeriodicWorkRequestBuilder<EventLogWorker>(12, TimeUnit.HOURS).build().also {
                    // With KEEP, an existing job named event_worker stays in place and this
                    // request is dropped, so its 12-hour timing is not reset.
                    workManager.enqueueUniquePeriodicWork(
                            "event_worker",
                            ExistingPeriodicWorkPolicy.KEEP,
                            it
                    )
                }
            }
        }

    }
}
