/*
 * Posts one notification whose text comes from limit_message and which opens MainActivity when
 * tapped. The only entry point is show(). It builds the notification, registers the channel,
 * clears this app's notifications and then posts under a fixed id, so a repeat call replaces the
 * earlier notice and does not stack with it. DataStoreManager and VpnController are injected
 * lazily through Koin and are resolved only on first access.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.main.vpn.VpnController
import com.main.vpn.utils.DataStoreManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LimitNotification(private val context: Context): KoinComponent {

    private val datastore by inject<DataStoreManager>()
    private val vpnController by inject<VpnController>()

    fun show(){
        sendNotification()
    }

    private fun sendNotification() {
        val timeLimit = context.resources.getString(R.string.limit_message)
        // Formats limit_message with an empty string as its one argument, so a placeholder in the
        // resource, if any, shows as blank.
        val message = String.format(timeLimit, "")

        val intent = Intent(context, MainActivity::class.java).apply {
            // If MainActivity is already in the task, the activities above it are removed and the
            // running instance receives the intent instead of a new instance being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // From Android 12 (S) a PendingIntent must declare whether it is mutable; below that,
        // UPDATE_CURRENT lets a new intent replace the extras of an existing one with request code
        // 0.
        val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        }else{
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pIntent)

        // Registered before notify so the channel exists when the notification is posted;
        // registering an existing id again does not add a second channel.
        createNotificationChannel()

        with(NotificationManagerCompat.from(context)){
            // Removes every notification this app has posted, not just earlier limit notices,
            // before posting.
            cancelAll()
            notify(ID, builder.build())
        }

    }

    private fun createNotificationChannel() {

        val name = context.resources.getString(R.string.app_name)
        val descriptionText = "VPN notification"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }

        val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nManager.createNotificationChannel(channel)
    }

    companion object {
        /**
         * Fixed id: each notify with it replaces whatever this id showed before.
         */
        private const val ID = 123444
        private const val CHANNEL_ID = "vpn limit messages"
    }
}
