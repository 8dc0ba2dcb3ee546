/*
 * Wraps a server time reply: status code, message and optional parsed TimeData.
 */
package app.time

data class TimeResponse(
    val code: Int,
    val msg: String,
    val data: TimeData?
)
