/*
 * Every level method funnels its parts into one private write. That method pulls out a trailing
 * Throwable, joins the rest into the message and hands both to each registered tree under this
 * writer's tag. The factory methods each return a new writer for the given tag.
 */
package logging

import android.util.Log

/**
 * Writes log lines under one tag to every tree in [Logger.Registry] (Timber style: nothing is printed
 * until LogConfig.install adds a tree). The many method names are the forms the callers use.
 */
open class LogWriter(private val tag: String?) {

    fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    /**
     * Logs under the tag passed here, not under this writer's own tag.
     */
    fun log(tag: String, message: String, level: LogLevel) = LogWriter(tag).write(level.priority, arrayOf(message))
    fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun i(vararg parts: Any?) = write(Log.INFO, parts)
    fun info(vararg parts: Any?) = write(Log.INFO, parts)
    fun w(vararg parts: Any?) = write(Log.WARN, parts)
    fun warn(vararg parts: Any?) = write(Log.WARN, parts)
    fun e(vararg parts: Any?) = write(Log.ERROR, parts)
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)
    fun logError(vararg parts: Any?) = write(Log.ERROR, parts)
    fun write(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun save(vararg parts: Any?) = write(Log.DEBUG, parts)

    /** A writer for [tag]; every factory name callers use returns one. */
    fun tag(tag: String?) = LogWriter(tag)
    fun forTag(tag: String?) = LogWriter(tag)
    fun withTag(tag: String?) = LogWriter(tag)
    fun getLogger(tag: String?) = LogWriter(tag)
    fun writerFor(tag: String?) = LogWriter(tag)
    fun get(tag: String?) = LogWriter(tag)
    fun createWriter(tag: String?) = LogWriter(tag)
    fun getLogWriter(tag: String?) = LogWriter(tag)
    fun make(tag: String?) = LogWriter(tag)
    fun createLogger(tag: String?) = LogWriter(tag)
    fun getInstance() = this
    fun getInstance(tag: String?) = LogWriter(tag)

    private fun write(priority: Int, parts: Array<out Any?>) {
        // Only the last part can become the throwable; a Throwable anywhere else is logged as
        // text.
        val t = parts.lastOrNull() as? Throwable
        // Parts identical to that throwable are dropped, and when there is none every null part is
        // dropped. So d("a", null, "b") logs ab, and e("failed ", ex) logs failed with ex
        // attached.
        val message = parts.filter { it !== t }.joinToString("") { it.toString() }
        Logger.Registry.trees.forEach { it.log(priority, tag, message, t) }
    }
}
