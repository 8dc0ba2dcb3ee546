package devicereport

/** The about screen's device line: channel and install time (already in [head]), then the consent status. */
object Formatter {
    @JvmStatic
    fun format(head: StringBuilder, separator: String, privacy: Any?): String =
        head.append(separator).append(privacy).toString()
}
