/*
 * Every nested object is a writer with a null tag, so lines from any of them go out untagged; the
 * static Logger.log writes at debug priority.
 */
package logging

/** The ad modules' name for the log facade; writes through the same [Logger.Registry]. */
object AdLogger : LogWriter(null) {
    object Logger : LogWriter(null) {
        object LogFactory : LogWriter(null)

        /** The static form Java callers (RomDetector) write. */
        @JvmStatic
        fun log(message: String) = write(message)
    }

    object LogFactory : LogWriter(null)

    val logFactory: LogWriter get() = LogFactory
}
