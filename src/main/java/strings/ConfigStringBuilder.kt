/*
 * Returns a StringBuilder holding each part's string form in order. A null part appends "null".
 */
package strings

/** Starts a log line from its pieces; callers append the rest. */
object ConfigStringBuilder {
    fun join(vararg parts: Any?) = StringBuilder().apply { parts.forEach { append(it) } }
}
