/*
 * Writes daily reminder events into a local calendar owned by this app. Callers check
 * hasPermissions and call requestPermissions first. scheduleReminders then finds the calendar by
 * the package name and local account type, or creates it, optionally clears its events, and
 * inserts DAYS consecutive events. Each event gets a zero-minute alert.
 */
package app.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/**
 * Calendar reminders to come back to the app: one event a day for the next [DAYS] days at [HOUR] o'clock,
 * with an alert, written into the app's own local calendar. MainActivity handles the permission result [REQUEST_CODE].
 */
object CalendarHelper {
    const val REQUEST_CODE = 12345
    private const val DAYS = 7
    private const val HOUR = 10
    /**
     * 30 × 60,000 = 1,800,000 ms, so each event lasts half an hour.
     */
    private const val DURATION_MS = 30 * 60_000L
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    /**
     * A null activity counts as not permitted, and both read and write must be granted.
     */
    fun hasPermissions(activity: Activity?): Boolean = activity != null && permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: Activity?) {
        if (activity != null) ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    /** Writes the reminders; with [replace] the ones written before are removed first. */
    fun scheduleReminders(context: Context?, replace: Boolean) {
        if (context == null) return
        val resolver = context.contentResolver
        // Returns silently when the calendar can be neither found nor created, so no events are
        // written.
        val calendarId = findCalendar(context) ?: createCalendar(context) ?: return
        if (replace) {
            // This deletes every event in the calendar, which holds only what this code inserts
            // there.
            resolver.delete(Events.CONTENT_URI, "${Events.CALENDAR_ID} = ?", arrayOf(calendarId.toString()))
        }
        val title = context.applicationInfo.loadLabel(context.packageManager).toString()
        // Built from the current local time with the clock set to 10:00:00.000.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, HOUR)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // At 09:30 the first event is today at 10:00. At exactly 10:00 or later the time is
            // not in the future, so it moves to tomorrow at 10:00.
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }
        // With DAYS = 7 this writes seven events on consecutive days at the same hour.
        repeat(DAYS) {
            val event = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.TITLE, title)
                put(Events.DTSTART, start.timeInMillis)
                put(Events.DTEND, start.timeInMillis + DURATION_MS)
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(Events.HAS_ALARM, 1)
            }
            // A failed insert returns from the whole method. Events already written stay, and the
            // remaining days get none.
            val eventUri = resolver.insert(Events.CONTENT_URI, event) ?: return
            val reminder = ContentValues().apply {
                put(Reminders.EVENT_ID, ContentUris.parseId(eventUri))
                // Zero minutes makes the alert fire at the event's start time.
                put(Reminders.MINUTES, 0)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            }
            resolver.insert(Reminders.CONTENT_URI, reminder)
            start.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * Matches on the package name as account name and the local account type, and takes the first
     * row's id; it returns null when nothing matches or the query returns null.
     */
    private fun findCalendar(context: Context): Long? = context.contentResolver.query(
        Calendars.CONTENT_URI,
        arrayOf(Calendars._ID),
        "${Calendars.ACCOUNT_NAME} = ? AND ${Calendars.ACCOUNT_TYPE} = ?",
        arrayOf(context.packageName, CalendarContract.ACCOUNT_TYPE_LOCAL),
        null,
    )?.use { if (it.moveToFirst()) it.getLong(0) else null }

    private fun createCalendar(context: Context): Long? {
        // The calendar provider lets only sync adapters insert calendars. That needs
        // CALLER_IS_SYNCADAPTER plus the account name and type on the URI, matching the values
        // below.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, context.packageName)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, context.packageName)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, context.packageName)
            put(Calendars.CALENDAR_DISPLAY_NAME, context.applicationInfo.loadLabel(context.packageManager).toString())
            put(Calendars.CALENDAR_COLOR, Color.RED)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, context.packageName)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
            put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // Returns the new calendar's id parsed from the inserted URI, or null if the insert
        // returns no URI.
        return context.contentResolver.insert(uri, values)?.let { ContentUris.parseId(it) }
    }
}
