/*
 * Holds twenty-nine text constants, each made once by StringDecoder.decode when the TaskKeys
 * object is first used. Kotlin runs all the decode calls together in the object's initializer, so
 * a failure in any one of them shows up on the first read of any field.
 */
package app.money

import app.text2.StringDecoder

object TaskKeys {
    @JvmField val constantText01 = StringDecoder.decode("", "")
    @JvmField val constantText02 = StringDecoder.decode("", "")
    @JvmField val constantText03 = StringDecoder.decode("", "")
    @JvmField val constantText04 = StringDecoder.decode("", "")
    @JvmField val constantText05 = StringDecoder.decode("", "")
    @JvmField val constantText06 = StringDecoder.decode("", "")
    @JvmField val constantText07 = StringDecoder.decode("", "")
    @JvmField val constantText08 = StringDecoder.decode("", "")
    @JvmField val constantText09 = StringDecoder.decode("", "")
    @JvmField val constantText10 = StringDecoder.decode("", "")
    @JvmField val constantText11 = StringDecoder.decode("", "")
    @JvmField val constantText12 = StringDecoder.decode("", "")
    @JvmField val constantText13 = StringDecoder.decode("", "")
    @JvmField val constantText14 = StringDecoder.decode("", "")
    @JvmField val constantText15 = StringDecoder.decode("", "")
    @JvmField val constantText16 = StringDecoder.decode("", "")
    @JvmField val constantText17 = StringDecoder.decode("", "")
    @JvmField val constantText18 = StringDecoder.decode("", "")

    /**
     * Blank lines split the constants into groups of eighteen, seven and four, but the code treats
     * every group the same way.
     */
    @JvmField val constantText19 = StringDecoder.decode("", "")
    @JvmField val constantText20 = StringDecoder.decode("", "")
    @JvmField val constantText21 = StringDecoder.decode("", "")
    @JvmField val constantText22 = StringDecoder.decode("", "")
    @JvmField val constantText23 = StringDecoder.decode("", "")
    @JvmField val constantText24 = StringDecoder.decode("", "")
    @JvmField val constantText25 = StringDecoder.decode("", "")

    @JvmField val constantText26 = StringDecoder.decode("", "")
    @JvmField val constantText27 = StringDecoder.decode("", "")
    @JvmField val constantText28 = StringDecoder.decode("", "")
    @JvmField val constantText29 = StringDecoder.decode("", "")
}
