/*
 * Hashes text to 32 lower-case hex characters with MD5, encoding the string as UTF-8 first.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import java.security.MessageDigest

object SecurityUtils {
    object MD5 {
        /** The MD5 of [text] as lower-case hex; empty for no text. */
        fun digest2HEX(text: String?): String =
            if (text.isNullOrEmpty()) "" else MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
