/*
 * Holds one shortcut's button label, image, time limit, target and launch mode, with optional
 * extra flags, under two sets of names.
 */
package app.config

data class ShortcutData(
    val button: String,
    val img: String,
    val timeLimit: Int,
    val target: String,

    val launchMode: String,
    val extraFlags: Map<String, String>? = null
) {
    /** The names JsonCodec builds and writes it under (parseDetail / toJson). */
    constructor(button: String, img: String, time: Int, router: String, mode: String, extra: LinkedHashMap<String, String>?) :
        this(button, img, time, router, mode, extra as Map<String, String>?)

    /**
     * These read-only aliases return the primary properties, so both name sets always agree.
     */
    val time: Int get() = timeLimit
    val router: String get() = target
    val mode: String get() = launchMode
    val extra: Map<String, String>? get() = extraFlags
}
