package LmmmLmm8855

import app.text2.StringDecoder

/** The string decoder under the name some files call it by; it is [StringDecoder]. */
object A8vvv364vAv_2 {
    @JvmStatic
    fun A0v1vAvvv(value: String, key: String): String = StringDecoder.decode(value, key)
}
