package app.text2

/**
 * The code's hidden strings pass through here. It decodes nothing: each call hands back its first argument.
 */
object StringDecoder {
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
}
