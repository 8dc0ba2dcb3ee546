package app.wallet.withdraw

/** A server reply read from JSON (parsePost): its code, message and content. */
data class Post(val code: Int, val msg: String?, val data: Author?)
