/*
 * Mutable record of one user's name, avatar, cash amount and time.
 */
package app.reward

data class CashUser(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0,
    var time: String = ""
)
