/*
 * Writes text to a logger whose name comes from Strings.decode.
 */
package app.reward

import logging.Logger
import app.text2.StringDecoder as Strings

fun log(content: String) {
    Logger.Factory.getLogger(Strings.decode("", "")).write(content)
}
