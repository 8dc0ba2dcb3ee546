package app.format

/** Joins the pieces of a format or message text that the code keeps apart. */
object Formatter2 {
    fun concat(vararg parts: Any?): String = parts.joinToString("")
    fun format(vararg parts: Any?): String = concat(*parts)
    fun join(vararg parts: Any?): String = concat(*parts)
}
