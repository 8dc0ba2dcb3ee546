package cipher

/** The hidden-string decoder under the name some screens import it by. */
typealias StringCipher = app.text2.StringDecoder
