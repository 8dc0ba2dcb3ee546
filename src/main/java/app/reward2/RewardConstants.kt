/*
 * Holds a single tag value, decoded once on first use.
 */
package app.reward2

import app.text2.StringDecoder as Strings

object RewardConstants {
    val tag = Strings.decode("", "")
}
