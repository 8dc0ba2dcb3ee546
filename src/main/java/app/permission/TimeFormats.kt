package app.permission

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats millisecond timestamps as text by a date pattern. */
object TimeFormats {
    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
