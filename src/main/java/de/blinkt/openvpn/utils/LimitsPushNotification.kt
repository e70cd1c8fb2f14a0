/*
 * Posts local notifications saying that the time limit is nearly used up or has run out, at most
 * once per type until reset() clears the flags. shouldShowNotification only reads the flags and
 * displayPushNotification sets them, so checking first and then displaying gives one notification
 * per type. Title and body come from string resources chosen by type. The flags live only in this
 * instance's memory, so a new instance starts with both types showable.
 */
package de.blinkt.openvpn.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.main.base_module.R
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class LimitsPushNotification(private val context: Context) {

    /**
     * Следующие переменные отслеживают, были ли уже показаны уведомления с отсчетом лимита.
     * Это нужно, чтобы не показывать уведомления повторно до вызова reset().
     */
    private var isNotificationWarnShowed: Boolean = false
    private var isNotificationEndShowed: Boolean = false

    /**
     * Время за которое показываем напоминание о том, что времени осталось мало.
     */
    private val warnNotificationLimit = TimeUnit.MINUTES.toMillis(5)

    /**
     * WARN is for time running low and FINISH is for the limit being passed.
     */
    enum class NotificationType {
        WARN, FINISH
    }

    /**
     * Makes both types showable again; until this is called, each type appears at most once for
     * this instance.
     */
    fun reset() {
        isNotificationWarnShowed = false
        isNotificationEndShowed = false
    }

    /**
     * millisLeft matters only for WARN. With 240000 ms left, which is under the 300000 ms
     * threshold, WARN passes if it has not been shown yet, while 360000 ms does not pass. The
     * default of 0 always meets the threshold.
     */
    fun shouldShowNotification(
        notificationType: NotificationType, millisLeft: Long = 0
    ): Boolean {
        val shouldShowNotification = when (notificationType) {
            // показываем уведомление лишь тогда когда еще не показали, и когда лимит меньше указаного
            NotificationType.WARN -> millisLeft <= warnNotificationLimit && !isNotificationWarnShowed
            // показываем уведомление единожды, когда юзер прошел лимит
            NotificationType.FINISH -> !isNotificationEndShowed
        }

        return shouldShowNotification
    }

    /**
     * Does not check the flags itself, so calling it twice posts twice. The flag is set before
     * anything is posted.
     */
    fun displayPushNotification(notificationType: NotificationType) {
        when (notificationType) {
            NotificationType.WARN -> isNotificationWarnShowed = true
            NotificationType.FINISH -> isNotificationEndShowed = true
        }

        val title = context.getString(
            when (notificationType) {
                NotificationType.WARN -> R.string.attention
                NotificationType.FINISH -> R.string.time_is_up
            }
        )

        val body = context.getString(
            when (notificationType) {
                NotificationType.WARN -> R.string.vpn_will_be_disconnected
                NotificationType.FINISH -> R.string.add_time_to_continue
            }
        )

        showPushNotification(title, body)
    }

    private fun showPushNotification(title: String, message: String) {
        // Picks a random id from 1000 to 1999, so a new notification usually takes its own slot.
        // An equal id replaces the earlier notification.
        val notificationId = Random.nextInt(1000) + 1000
        val channelId = "warn"

        // Notification channels exist only from Android O on. Creating the "warn" channel again on
        // later calls does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_name)
            val descriptionText = context.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Tapping the notification opens the app's launch activity. FLAG_IMMUTABLE keeps the
        // wrapped intent from being changed by whoever sends it.
        val intentLaunch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intentLaunch,
            PendingIntent.FLAG_IMMUTABLE
        )

        // setAutoCancel removes the notification once it is tapped.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(com.main.vpn_data.R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, builder)
        }
    }
}
