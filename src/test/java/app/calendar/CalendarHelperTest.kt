/*
 * Checks that calendar reminders need both calendar permissions, and what scheduleReminders
 * writes. A provider registered under the calendar authority records each insert with its URI
 * path. That lets the test sort rows into the event and reminder tables afterwards.
 */
package app.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarHelperTest {

    /** The calendar provider: keeps what is inserted, by table. */
    class FakeCalendarProvider : ContentProvider() {
        /**
         * Every insert, as (URI path, values) in call order; the position in this list also gives
         * the id that insert returns.
         */
        val rows = mutableListOf<Pair<String, ContentValues>>()
        override fun onCreate() = true
        /**
         * query always returns null, so reads through this provider find no rows.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        /**
         * Returns the URI with its query parameters dropped and the row's 1-based position
         * appended as the id, so the first insert gets id 1. That is why every event below is
         * expected to carry calendar id 1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += uri.path!! to values!!
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size.toLong())
        }
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun grantingCalendarPermissionLetsTheRemindersBeWritten() {
        val provider = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // False before the grant; after read and write are both granted, it is true.
        assertFalse(CalendarHelper.hasPermissions(activity))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertTrue(CalendarHelper.hasPermissions(activity))

        CalendarHelper.scheduleReminders(activity, true)

        val events = provider.rows.filter { it.first == CalendarContract.Events.CONTENT_URI.path }.map { it.second }
        val reminders = provider.rows.filter { it.first == CalendarContract.Reminders.CONTENT_URI.path }.map { it.second }
        assertEquals(7, events.size)
        assertEquals(7, reminders.size)
        // each day one event in the calendar just made, a day after the one before, each with its alert
        assertEquals(setOf(1L), events.map { it.getAsLong(CalendarContract.Events.CALENDAR_ID) }.toSet())
        val starts = events.map { it.getAsLong(CalendarContract.Events.DTSTART) }
        // Consecutive starts must be 23 to 25 hours apart in milliseconds: 24 h is 86,400,000 ms,
        // and the band allows an hour either way.
        assertTrue(starts.zipWithNext().all { (a, b) -> b - a in 23 * 3_600_000L..25 * 3_600_000L })
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminders[0].getAsInteger(CalendarContract.Reminders.METHOD))
    }
}
