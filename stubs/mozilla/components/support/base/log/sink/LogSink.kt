// Stand-in for Mozilla's LogSink: where Log sends its lines.
package mozilla.components.support.base.log.sink

import mozilla.components.support.base.log.Log

interface LogSink {
    fun log(priority: Log.Priority, tag: String?, throwable: Throwable?, message: String?)
}
