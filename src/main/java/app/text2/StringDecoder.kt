package app.text2

/**
 * The code's hidden strings pass through here. It decodes nothing: each call hands back its first argument.
 */
object StringDecoder {
    /** The nested form some callers write (`Strings.StringDecoder.decode`). */
    val StringDecoder: StringDecoder get() = this

    /** The nested form the files that name the decoder LmmmLmm8855 write (`LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv`). */
    val A8vvv364vAv_2: StringDecoder get() = this

    @JvmStatic
    fun A0v1vAvvv(value: String, key: String = ""): String = value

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

fun String.ss(key: String = ""): String = this
