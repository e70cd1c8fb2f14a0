// Stand-in for the push side of the messaging library (not served): no push service here. It
// keeps the app key, asks for the notification permission, records the "open" of a push that
// started the app and schedules EventLogWorker to upload the recorded events.
package com.tordazo.messaging

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tordazo.messaging.data.db.EventEntity
import com.tordazo.messaging.data.db.MainDatabase
import com.tordazo.messaging.work.EventLogWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TordazoMessaging private constructor(private val context: Context) {

    fun init(appKey: String) {
        APP_ID = appKey
        // off the main thread: the schedule check waits for WorkManager's answer
        CoroutineScope(Dispatchers.IO).launch { EventLogWorker.startIfNeeded(context) }
    }

    fun askPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE
            )
        }
    }

    /** An intent from a tapped push carries its campaign; the open is stored and sent. */
    fun checkOpenAction(intent: Intent?) {
        val campaignId = intent?.getStringExtra(EXTRA_CAMPAIGN_ID) ?: return
        val event = EventEntity(
            type = EVENT_OPEN,
            message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty(),
            campaignId = campaignId,
            time = System.currentTimeMillis()
        )
        CoroutineScope(Dispatchers.IO).launch {
            MainDatabase.getDatabase(context).eventsDao().insert(event)
            EventLogWorker.startOneTimeWorker(context)
        }
    }

    companion object {
        private const val EXTRA_CAMPAIGN_ID = "tordazo_campaign_id"
        private const val EXTRA_MESSAGE = "tordazo_message"
        private const val EVENT_OPEN = "open"
        private const val PERMISSION_REQUEST_CODE = 7001

        /** The app key given to init; sent with every event upload. */
        var APP_ID: String = ""
            private set

        @SuppressLint("StaticFieldLeak") // holds the application context only
        @Volatile
        private var instance: TordazoMessaging? = null

        fun getInstance(context: Context): TordazoMessaging =
            instance ?: synchronized(this) {
                instance ?: TordazoMessaging(context.applicationContext ?: context).also { instance = it }
            }
    }
}
