package app.wallet.withdraw

/** The content part of a [Post] (parseAuthor). */
data class Author(val content: String?)
