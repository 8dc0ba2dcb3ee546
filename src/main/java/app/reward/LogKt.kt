package app.reward

import logging.Logger
import text.Strings

fun log(content: String) {
    Logger.Factory.getLogger(Strings.decode("", "")).write(content)
}
