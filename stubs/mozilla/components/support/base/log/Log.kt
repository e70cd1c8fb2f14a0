// Stand-in for Mozilla's support-base Log: hands each log line to the sinks added to it.
package mozilla.components.support.base.log

import mozilla.components.support.base.log.sink.LogSink

object Log {
    enum class Priority(val value: Int) { DEBUG(android.util.Log.DEBUG), ERROR(android.util.Log.ERROR) }

    private val sinks = mutableListOf<LogSink>()

    fun addSink(sink: LogSink) {
        synchronized(sinks) { sinks.add(sink) }
    }

    fun log(priority: Priority, tag: String?, throwable: Throwable?, message: String?) {
        synchronized(sinks) { sinks.toList() }.forEach { it.log(priority, tag, throwable, message) }
    }
}
