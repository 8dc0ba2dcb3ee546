/*
 * Tests the two dialogs of the novice step that follows a reward. Field initialisers build a
 * resumed AppCompatActivity and set up the app context and the multi-process MMKV store before any
 * test body runs. listen subscribes on the event bus under an event class name, tied to that
 * activity, and records every event posted. Each test shows a dialog, drains the main looper and
 * checks the amount text. It then either waits out the countdown or clicks close, and checks that
 * the dialog was removed and its event posted once.
 */
package app.ads.overlay

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import eventbus.EventSubscriber
import eventbus.ServiceManager
import kotlinx.coroutines.Dispatchers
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
import java.time.Duration

/** The novice "after reward" step (DialogHelper.showStartDialog's dialogs): the amount, then on to the wallet. */
@RunWith(RobolectricTestRunner::class)
class NoviceStartStepTest {
    /**
     * JUnit builds a new instance for each test method, so this initialiser runs once per test and
     * each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // As the app starts: its context held, the settings store opened.
        AppContextHolder.setContext(it.applicationContext)
        MMKV.initialize(it, it.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }
    private val posted = mutableListOf<Any>()

    /**
     * Subscribes with the activity as lifecycle owner at CREATED and delivers on the main
     * dispatcher; every event received is appended to posted, whatever its type.
     */
    private fun listen(key: String) = ServiceManager.get(EventSubscriber::class.java)
        .subscribe<Any>(activity, key, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { posted += it }

    @Test
    fun redirectShowsTheNoviceAmountAndContinuesByItselfAfterItsCountdown() {
        listen(RedirectDismissedEvent::class.java.name)
        val dialog = WithdrawAdDialog()
        dialog.show(activity.supportFragmentManager, "redirect")
        shadowOf(Looper.getMainLooper()).idle()
        // The default reward config: 666 cents at 100 a unit.
        assertEquals("6.66", dialog.binding.amountText.text.toString())
        assertTrue(dialog.isAdded)

        // Advances Robolectric's main-looper clock by five seconds, so the countdown finishes
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertFalse(dialog.isAdded)
        // Exactly one event is expected; a dismissal that posted twice would fail here.
        assertEquals(1, posted.count { it is RedirectDismissedEvent })
    }

    @Test
    fun countdownDialogCloseDismissesAndPostsItsEvent() {
        listen(CountdownClosedEvent::class.java.name)
        val dialog = CountdownDialog()
        dialog.show(activity.supportFragmentManager, "countdown")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6.66", dialog.binding.countdownText.text.toString())

        dialog.binding.closeButton.performClick()
        // Drained after the click so the dismissal and the event post queued on the main looper
        // have run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertEquals(1, posted.count { it is CountdownClosedEvent })
    }
}
