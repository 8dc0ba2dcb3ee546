/*
 * Builds a Calendar at a time and shifts it. For example, DAY_OF_MONTH with -1 gives the same time
 * one day earlier, carrying across month ends.
 */
package timeutil

import java.util.Calendar

object CalendarHelper {
    /** A calendar at [timeMillis], moved by [amount] of [field] (0 leaves it there). */
    @JvmStatic
    fun calendarOf(timeMillis: Long, field: Int, amount: Int): Calendar = Calendar.getInstance().apply {
        this.timeInMillis = timeMillis
        add(field, amount)
    }
}
