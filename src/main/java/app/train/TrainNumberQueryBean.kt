/*
 * Immutable result of a number query: two integers and two strings.
 */
package app.train

data class TrainNumberQueryBean(
        val status: Int,
        val code: Int,
        val message: String,
        val data: String
)
