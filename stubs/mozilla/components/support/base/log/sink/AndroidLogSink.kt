// Stand-in for Mozilla's AndroidLogSink: writes Log lines to android.util.Log (logcat).
package mozilla.components.support.base.log.sink

import mozilla.components.support.base.log.Log

class AndroidLogSink(private val defaultTag: String = "App") : LogSink {
    override fun log(priority: Log.Priority, tag: String?, throwable: Throwable?, message: String?) {
        val text = listOfNotNull(message, throwable?.let { android.util.Log.getStackTraceString(it) })
            .joinToString("\n")
        android.util.Log.println(priority.value, tag ?: defaultTag, text)
    }
}
