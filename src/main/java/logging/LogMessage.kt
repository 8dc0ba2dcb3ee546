/*
 * Every form concatenates without a separator, so of("id=", 5) gives id=5 and a null value adds
 * the text null. The vararg build joins all its parts the same way.
 */
package logging

/** Log lines made of a label and a value; every name callers use gives the same. */
object LogMessage {
    @JvmStatic fun of(label: String, value: Any?) = label + value
    @JvmStatic fun format(label: String, value: Any?) = label + value
    @JvmStatic fun join(label: String, value: Any?) = label + value
    @JvmStatic fun build(label: String, value: Any?) = label + value
    @JvmStatic fun build(vararg parts: Any?) = parts.joinToString("")
    @JvmStatic fun concat(label: String, value: Any?) = label + value
}
