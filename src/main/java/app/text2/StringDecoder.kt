/*
 * Gives Kotlin and Java callers one object with many identity functions under different names,
 * plus a plain string join; every variant ignores key, so callers may pass anything there.
 */
package app.text2

/**
 * The code's hidden strings pass through here. It decodes nothing: each call hands back its first argument.
 */
object StringDecoder {
    /** The nested form some callers write (`Strings.StringDecoder.decode`). */
    val StringDecoder: StringDecoder get() = this

    /**
     * JvmStatic lets Java call these as static methods; with no JvmOverloads, Java callers must
     * pass key too, while Kotlin may omit it.
     */
    @JvmStatic
    fun decode(value: String, key: String = ""): String = value

    @JvmStatic
    fun d(value: String, key: String = ""): String = value

    @JvmStatic
    fun dec(value: String, key: String = ""): String = value

    @JvmStatic
    fun format(value: String, key: String = ""): String = value

    @JvmStatic
    fun lookup(value: String, key: String = ""): String = value

    @JvmStatic
    fun decrypt(value: String, key: String = ""): String = value

    @JvmStatic
    fun s(value: String, key: String = ""): String = value

    @JvmStatic
    fun sd(value: String, key: String = ""): String = value

    /** Joins a screen name and an event suffix (`concat(getScreenName(), "_guide_show")`). */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}

/**
 * Extension form of the same pass-through: returns its receiver.
 */
fun String.ss(key: String = ""): String = this
