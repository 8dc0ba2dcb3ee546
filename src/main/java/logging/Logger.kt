/*
 * Gives the app one log object and a registry of log trees. BaseLogger writes each line to
 * Android's log and adds the throwable's stack trace when there is one.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** The app's log facade; LogConfig adds its FilterTree to [Registry]. */
object Logger : LogWriter(null) {

    /** A log tree: receives every line written through a [LogWriter]. */
    open class BaseLogger {
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A null tag is written as an empty tag. With a throwable, the message is followed by
            // a newline and the stack trace.
            Log.println(priority, tag ?: "", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    object Registry {
        /**
         * Copy-on-write: each add copies the array, so anything iterating the trees works on a
         * fixed snapshot.
         */
        val trees = CopyOnWriteArrayList<BaseLogger>()

        fun add(tree: BaseLogger) {
            trees.add(tree)
        }
    }

    object LogFactory : LogWriter(null)
    object Factory : LogWriter(null)

    val shared: LogWriter get() = this
    val factory: LogWriter get() = this
}
