/*
 * Starts ForegroundNotificationService under Robolectric and checks that it enters the foreground
 * with notification id 6111 flagged as ongoing. It then sends the service the intent its remove
 * button uses and checks that the service leaves the foreground and removes the notification. The
 * service's lookup of the notification manager is answered through ShadowContextImpl, so it gets
 * the real shadowed NotificationManager.
 */
package events

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.text2.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationServiceTest {

    @Test
    fun startingTheServicePostsItsOngoingNotificationAndItsButtonRemovesIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // getServiceInfo throws NameNotFoundException when the manifest does not declare the
        // service, so this line fails the test if the declaration is removed.
        context.packageManager.getServiceInfo(ComponentName(context, "events.ForegroundNotificationService"), 0) // declared
        val type = ForegroundNotificationService::class.java
        // The service asks for the notification manager under a hidden name, which the stand-in decoder hands back empty.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", app.getSystemService(android.app.NotificationManager::class.java))
        val service = Robolectric.buildService(type).create().get()
        val shadow = shadowOf(service)
        // lastForegroundNotificationId records the id the service passed to startForeground.
        assertEquals(6111, shadow.lastForegroundNotificationId)
        assertTrue(shadow.lastForegroundNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // the remove button sends the service its own intent with the (hidden) extra
        val remove = Intent(service, type).putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Calls onStartCommand directly, as the system would for a later start, with startId 2.
        service.onStartCommand(remove, 0, 2)
        assertTrue(shadow.isForegroundStopped)
        // notificationShouldRemoved records whether stopForeground was asked to remove the
        // notification, not only to leave the foreground.
        assertTrue(shadow.notificationShouldRemoved)
    }
}
