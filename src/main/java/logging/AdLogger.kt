package logging

/** The ad modules' name for the log facade; writes through the same [Logger.Registry]. */
object AdLogger : LogWriter(null) {
    object Logger : LogWriter(null) {
        object LogFactory : LogWriter(null)
    }

    object LogFactory : LogWriter(null)

    val logFactory: LogWriter get() = LogFactory
}
