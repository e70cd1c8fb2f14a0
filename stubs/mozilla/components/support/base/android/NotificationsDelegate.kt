// Stand-in for Mozilla's NotificationsDelegate: keeps the activities bound to it (the one that
// would ask for the notification permission).
package mozilla.components.support.base.android

import android.app.Activity
import androidx.core.app.NotificationManagerCompat

class NotificationsDelegate(private val notificationManagerCompat: NotificationManagerCompat) {
    private val boundActivities = mutableSetOf<Activity>()

    fun bindToActivity(activity: Activity) {
        boundActivities.add(activity)
    }

    fun unBindActivity(activity: Activity) {
        boundActivities.remove(activity)
    }
}
