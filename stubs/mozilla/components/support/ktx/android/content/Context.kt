// Stand-in for Mozilla's Context.isMainProcess(): true when this process carries the package name.
package mozilla.components.support.ktx.android.content

import android.app.ActivityManager
import android.content.Context
import android.os.Process

fun Context.isMainProcess(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val pid = Process.myPid()
    return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName == packageName
}
