// Stand-in for Mozilla's Logger: a tagged front for Log.
package mozilla.components.support.base.log.logger

import mozilla.components.support.base.log.Log

/**
 * The library's Logger instances also offer info, warn and error.
 */
class Logger(private val tag: String? = null) {
    fun debug(message: String? = null, throwable: Throwable? = null) =
        Log.log(Log.Priority.DEBUG, tag, throwable, message)

    companion object {
        private val DEFAULT = Logger()

        fun error(message: String? = null, throwable: Throwable? = null) =
            Log.log(Log.Priority.ERROR, DEFAULT.tag, throwable, message)
    }
}
