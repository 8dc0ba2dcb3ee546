/*
 * Turns a date into a relative day label by comparing its calendar day with today and the next two
 * days; any other day, past or later, gets an empty label.
 */
package BelraVia

import app.text2.StringDecoder
import java.util.Calendar
import java.util.Date

object DayLabelFormatter {
    /** The form RouteQueryFragment calls it by. */
    val instance: DayLabelFormatter get() = this

    @JvmStatic
    fun isSameDay(left: Calendar, right: Calendar): Boolean {
        val yearMatched = left.get(Calendar.YEAR) == right.get(Calendar.YEAR)
        // Both year and day-of-year must match because day numbers repeat each year; the time of
        // day plays no part.
        val dayMatched = left.get(Calendar.DAY_OF_YEAR) == right.get(Calendar.DAY_OF_YEAR)
        return yearMatched && dayMatched
    }

    fun formatDayLabel(date: Date?): String {
        val source = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        // add rolls over into the next year, so on 31 December tomorrow is 1 January of the
        // following year and still matches.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val aftertomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }

        return when {
            isSameDay(source, today) -> StringDecoder.decode("", "")
            isSameDay(source, tomorrow) -> StringDecoder.decode("", "")
            isSameDay(source, aftertomorrow) -> StringDecoder.decode("", "")
            else -> ""
        }
    }
}
