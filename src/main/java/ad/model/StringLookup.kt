/*
 * Each property returns the shared decoder or logger object on every read; nothing is stored here.
 */
package ad.model

/** The hidden-string decoder and the log facade under the names the GroMore full-screen adapter uses. */
object StringLookup {
    val StringDecoder: app.text2.StringDecoder get() = app.text2.StringDecoder
}

object Logging {
    object LogHolder {
        val LogFactory: logging.LogWriter get() = logging.Logger
    }
}
