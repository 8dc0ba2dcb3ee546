/*
 * Wraps one Long timestamp, the payload carried inside a TimeResponse.
 */
package app.time

data class TimeData(
    val timestamp: Long
)
