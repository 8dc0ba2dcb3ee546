package LmmmLmm8855

import app.text2.StringDecoder

/** The hidden-string decoder under the name TimedAdRequest and the GDT bid data use: hands back its first argument. */
object A8vvv364vAv_2 {
    @JvmStatic
    fun A0v1vAvvv(value: String, key: String): String = StringDecoder.decode(value, key)
}
