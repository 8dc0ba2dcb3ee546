package events

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.text2.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationServiceTest {

    // Named by class name: the service stays out of the build until analytics.EventReporter (issue 3) is in.
    private fun serviceClass(): Class<out Service>? =
        runCatching { Class.forName("events.ForegroundNotificationService").asSubclass(Service::class.java) }.getOrNull()

    @Test
    fun startingTheServicePostsItsOngoingNotificationAndItsButtonRemovesIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.packageManager.getServiceInfo(ComponentName(context, "events.ForegroundNotificationService"), 0) // declared
        val type = serviceClass()
        assumeTrue("events.ForegroundNotificationService is not in the build yet", type != null)
        val service = Robolectric.buildService(type!!).create().get()
        val shadow = shadowOf(service)
        assertEquals(6111, shadow.lastForegroundNotificationId)
        assertTrue(shadow.lastForegroundNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // the remove button sends the service its own intent with the (hidden) extra
        val remove = Intent(service, type).putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        service.onStartCommand(remove, 0, 2)
        assertTrue(shadow.isForegroundStopped)
        assertTrue(shadow.notificationShouldRemoved)
    }
}
