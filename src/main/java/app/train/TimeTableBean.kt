/*
 * Result of parseTimeTable, where data carries the payload as unparsed text.
 */
package app.train

data class TimeTableBean(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
)
