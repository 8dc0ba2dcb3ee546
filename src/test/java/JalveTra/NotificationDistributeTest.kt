/*
 * Sends a screen-unlock broadcast through SystemEventReceiver to NotificationDistribute. It checks
 * that exactly the item configured for that scene is posted and its show time recorded. It also
 * checks that the notification's full-screen intent resolves to the launcher activity.
 */
package JalveTra

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigManager
import app.config.Group
import app.config.Item
import app.config.Profile
import app.permission.AppContextHolder
import app.settings.ChannelManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationDistributeTest {

    /**
     * Builds a config item for one scene, with one title and one text. The other arguments are the
     * same for every item.
     */
    private fun sceneItem(key: String, scene: String) =
        Item(key, "7", 1, 0, "", listOf(scene), listOf("title"), listOf("text"))

    @Test
    fun aScreenUnlockPostsTheRecallNotificationConfiguredForItsScene() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        ChannelManager.init(app, "test")
        val group = Group(0, listOf(sceneItem("unlock", RomType.UserPresent.instance.name), sceneItem("net", RomType.NetworkConnected.instance.name)))
        // Writes the profile holding both items straight into AppConfigManager's private
        // cachedConfig field, so the distribution reads this group.
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(AppConfigManager, Profile(1, true, true, "", "", 0, null, group, null, null))
        SystemEventReceiver.register(app)

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        // Posting may finish off the main thread, so the loop alternates idling the main looper
        // with short sleeps, for up to ten seconds.
        while (nm.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Only one notification is posted, because the net item's scene was never triggered.
        assertEquals(1, nm.allNotifications.size)
        // The unlock item's shown time must equal the latest scene time recorded.
        assertEquals(NotificationDistribute.lastSceneTime, NotificationDistribute.sceneShownTimes["unlock"])
        // tapping it sends .action.RECALL_LAUNCHER, which opens the app's launcher screen
        val tap = shadowOf(nm.allNotifications[0].fullScreenIntent).savedIntent
        assertEquals("app.splash.ShortcutLauncherActivity", app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
    }
}
