/*
 * Shows two one-time notifications about the time limit: a warning when five minutes or less
 * remain, and a notice when time runs out. The caller asks shouldShowNotification first, then
 * calls displayPushNotification, which sets that type's flag, picks the title and text, and hands
 * them to showPushNotification to register the channel and post. The two flags are the only shared
 * state, and reset clears them so both notifications can appear again.
 */
package com.main.vpn.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.main.vpn.R

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class LimitsPushNotification(private val context: Context) {

    /**
     * Set only by displayPushNotification and cleared only by reset, these flags keep each type
     * from showing twice.
     */
    private var notificationWarnShowed = false
    private var notificationEndShowed = false

    /**
     * 5 minutes is 300000 ms, and a WARN is allowed once millisLeft reaches this value or less.
     */
    private val warnNotificationLimit = TimeUnit.MINUTES.toMillis(5)

    /**
     * millisLeft defaults to 0, so a WARN check with no argument always passes the threshold and
     * depends only on its flag; for example 299000 passes and 301000 does not, while FINISH
     * ignores millisLeft.
     */
    fun shouldShowNotification(notificationType: NotificationType, millisLeft: Long = 0) =
        when (notificationType) {
            NotificationType.WARN -> millisLeft <= warnNotificationLimit && !notificationWarnShowed
            NotificationType.FINISH -> !notificationEndShowed
        }

    /**
     * There is no eligibility check here, and the flag is set before any string is resolved or
     * anything is posted.
     */
    fun displayPushNotification(notificationType: NotificationType) {
        when (notificationType) {
            NotificationType.WARN -> notificationWarnShowed = true
            NotificationType.FINISH -> notificationEndShowed = true
        }
        val title = when (notificationType) {
            NotificationType.WARN -> context.getString(R.string.attention)
            NotificationType.FINISH -> context.getString(R.string.time_is_up)
        }
        val content = when (notificationType) {
            NotificationType.WARN -> context.getString(R.string.vpn_will_be_disconnected)
            NotificationType.FINISH -> context.getString(R.string.add_time_to_continue)
        }
        showPushNotification(title, content)
    }

    private fun showPushNotification(title: String, content: String) {
        // The ID is between 1000 and 1999, so successive notifications usually stack, but a
        // repeated ID replaces the earlier one.
        val notificationId = Random.nextInt(1000) + 1000
        val channelId = "warn"
        val channelName = context.getString(R.string.channel_name)
        val channelDescription = context.getString(R.string.channel_description)

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The channel is registered on every post; for an existing ID, Android updates only its
        // name and description.
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val intent: Intent? = context.packageManager
            .getLaunchIntentForPackage(context.packageName)

        // With request code 0 and FLAG_IMMUTABLE, every notification shares one PendingIntent that
        // opens the app's launch activity.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(com.main.base_module.R.drawable.ic_secured_pw)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    /**
     * Clears both flags so the next session can warn and finish again.
     */
    fun reset() {
        notificationWarnShowed = false
        notificationEndShowed = false
    }

    enum class NotificationType {
        WARN,
        FINISH
    }

}
