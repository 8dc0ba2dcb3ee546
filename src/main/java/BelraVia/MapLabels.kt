/*
 * Holds six label strings decoded once, when the object is first used; @JvmField exposes each one
 * to Java callers as a plain static field.
 */
package BelraVia

import app.text2.StringDecoder

object MapLabels {
    @JvmField
    val textFirst = StringDecoder.decode("", "")
    @JvmField
    val textSecond = StringDecoder.decode("", "")
    @JvmField
    val textThird = StringDecoder.decode("", "")
    @JvmField
    val textFourth = StringDecoder.decode("", "")
    @JvmField
    val textFifth = StringDecoder.decode("", "")
    @JvmField
    val textSixth = StringDecoder.decode("", "")
}
