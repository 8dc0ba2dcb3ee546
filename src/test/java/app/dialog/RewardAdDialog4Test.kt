/*
 * Follows RewardAdDialog4 from showing to its automatic next step. Once a local-task-completed
 * message is posted on the app's event bus, the dialog shows the coins and starts a countdown; at
 * its end the reward button is tapped and stops being clickable. The field initializer opens the
 * settings store and installs an empty ad strategy, so no strategy left by another test can play a
 * video. Timing mixes real sleeps, for delays on the real clock, with looper idling, for work
 * posted to the main thread.
 */
package app.dialog

import app.ads.config.AdConfig2
import app.conduct.PlatformManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.localtask.LocalTaskCompletedMessage
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import eventbus.EventSubscriber
import eventbus.ServiceManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class RewardAdDialog4Test {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // As the app starts: its context held, the settings store opened (the dialog base reads the debug flag).
        AppContextHolder.setContext(it.applicationContext)
        MMKV.initialize(it, it.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
        PlatformManager.getInstance().useStrategy(AdConfig2(emptyMap(), emptyList(), emptyList())) // ads off, whatever another test left
    }

    /**
     * Advances Robolectric's paused main looper by ms, running everything due within that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun afterTheTasksCoinsTheDialogCountsDownAndAsksForTheNextVideo() {
        val dialog = RewardAdDialog4.newInstance("")
        dialog.show(activity.supportFragmentManager, null)
        // 400 ms lets the show transaction and any opening delays run before the button is read.
        idle(400)
        val button = dialog.binding.rewardButton
        assertTrue(button.isClickable)

        // The task server reports the video's task as done: the coins show, then a 4 s countdown runs.
        ServiceManager.get(EventSubscriber::class.java)
            .post(LocalTaskCompletedMessage::class.java.name, LocalTaskCompletedMessage("", 50))
        // (launchWhenResumed's delay runs on the real clock, not the looper's)
        Thread.sleep(700)
        // After the real-time wait, 100 ms of looper time runs whatever that delay posted back to
        // the main thread.
        idle(100)
        assertEquals(View.VISIBLE, dialog.binding.txId.visibility)
        assertTrue(button.isClickable)

        // At its end the countdown hides itself and taps the reward button, which asks for the next video.
        idle(4500)
        assertEquals(View.INVISIBLE, dialog.binding.countdownText.visibility)
        // The button turning unclickable shows that the countdown's tap fired and the request for
        // the next video is under way.
        assertFalse(button.isClickable)
    }
}
