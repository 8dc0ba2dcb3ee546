/*
 * Appends the separator and the value to the caller's builder, which stays changed, then returns
 * the whole text; a null value appears as the word null.
 */
package devicereport

/** The about screen's device line: channel and install time (already in [head]), then the consent status. */
object Formatter {
    @JvmStatic
    fun format(head: StringBuilder, separator: String, privacy: Any?): String =
        head.append(separator).append(privacy).toString()

    /** The profile page's name for [format]. */
    @JvmStatic
    fun append(head: StringBuilder, separator: String, privacy: Any?): String = format(head, separator, privacy)
}
