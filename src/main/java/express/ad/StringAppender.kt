/*
 * Appends a label produced by StringDecoder, then the value, to the caller's builder. It returns
 * that same builder so calls chain, and a null value appends as null.
 */
package express.ad

import app.text2.StringDecoder

/** Appends a hidden label (decoded from [key], [salt]) and then [value]: the ad classes' toString and log lines. */
object StringAppender {
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, key: String, salt: String): StringBuilder =
        builder.append(StringDecoder.decode(key, salt)).append(value)

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, key: String, salt: String): StringBuilder = append(builder, value, key, salt)
}
