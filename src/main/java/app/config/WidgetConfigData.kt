package app.config

import app.text2.StringDecoder as Strings

/**
 * Widget configuration: a switch value, an image, a time limit, a target
 * with its launch mode, and a map of extra key/value flags.
 */
data class WidgetConfigData(
    val sw: Int = 0,
    val img: String = "",
    val timeLimit: Int = 0,
    val target: String = "",
    val launchMode: String = Strings.decode("", ""),
    val extraFlags: Map<String, String> = emptyMap(),
) {
    companion object {
        @JvmField
        val BUILTIN_TEXT: String = Strings.decode("", "")

        @JvmField
        val BUILTIN_TEXT_ALT: String = Strings.decode("", "")
    }

    /** The switch, as AppConfigManager reads it. */
    val switchFlag: Int get() = sw

    override fun toString(): String =
        "AppWidgetConfigData(sw=$sw, img=$img, timeLimit=$timeLimit, target=$target, launchMode=$launchMode, extraFlags=$extraFlags)"
}
