/*
 * Its single constant maps to Android's debug priority for LogWriter.
 */
package logging

import android.util.Log

/** The priority a line is logged at. */
enum class LogLevel(val priority: Int) {
    DEFAULT(Log.DEBUG),
}
