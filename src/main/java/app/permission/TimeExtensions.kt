
/*
 * Extension functions on millisecond timestamps. Each builds its own Calendar, from
 * Calendar.getInstance or CalendarHelper, then shifts, clears or reads fields and returns
 * milliseconds, a number or text, so no state is shared between calls. The three format constants
 * and the duration pattern are all produced by StringDecoder.
 */
package app.permission

import app.text2.StringDecoder
import timeutil.CalendarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JvmField
val TIME_FORMAT_A: String = StringDecoder.decode("", "")

@JvmField
val TIME_FORMAT_B: String = StringDecoder.decode("", "")

@JvmField
val TIME_FORMAT_C: String = StringDecoder.decode("", "")

/*** 将毫秒数格式化为时长*/

fun Long.formatDuration(): String {
    // Hours are not wrapped at 24, so 90,061,000 ms gives 25 hours, 1 minute and 1 second, while
    // minutes and seconds are taken modulo 60.
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return String.format(StringDecoder.decode("", ""), hours, minutes, seconds)
}

/*** 将时间戳向下取整到当天零点（调用方以此为“今天”的键与起点）*/

fun Long.floorToHour(): Long {
    // Every field below the day is cleared, so 14:37:05.250 becomes 00:00:00.000 of the same day
    // in the calendar's zone.
    val calendar = CalendarHelper.calendarOf(this, Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/*** 时间戳增加或减少指定小时数*/

fun Long.addHours(hours: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar.add carries into the date, so adding 3 hours to 23:00 lands on 02:00 the next day;
    // a negative count subtracts.
    calendar.add(Calendar.HOUR, hours)
    return calendar.timeInMillis
}

/*** 将时间戳向下取整到最近的整分钟*/

fun Long.floorToMinute(): Long {
    val calendar = CalendarHelper.calendarOf(this, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/*** 将时间戳向下取整到最近的整天（零点）*/

fun Long.floorToDay(): Long {
    val calendar = CalendarHelper.calendarOf(this, Calendar.DAY_OF_MONTH, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/*** 获取计算时间时时间戳为当年的第几周*/

fun Long.getWeekOfYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // The week number follows the default locale's first day of the week and minimal days in the
    // first week, so the same timestamp can give different weeks on different devices.
    return calendar.get(Calendar.WEEK_OF_YEAR)
}

/*** 时间戳增加或减少指定年数*/

fun Long.addYears(years: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar.add keeps the day valid, so February 29 plus one year gives February 28.
    calendar.add(Calendar.YEAR, years)
    return calendar.timeInMillis
}

/*** 将时间戳格式化为指定日期格式*/

fun Long.formatDate(pattern: String): String {
    // A new formatter is made on each call; an invalid pattern throws IllegalArgumentException.
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    return sdf.format(Date(this))
}
