/*
 * Shows the novice reward dialog on a new activity and waits until its countdown has run out. The
 * store is cleared and the ad config built before showing. The loop alternates half-second
 * advances of the looper clock with short real sleeps, stopping once the countdown text is gone.
 * The asserts check the counted-up amount, the gone countdown and that the claim button can no
 * longer be clicked.
 */
package app.ads.overlay

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore
import java.time.Duration

/** The novice reward dialog: its entry counts the amount up, then its countdown claims by itself. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogFragmentTest {
    @Test
    fun countsTheAmountUpThenClaimsWhenTheCountdownEnds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppContextHolder.setContext(activity.applicationContext)
        MMKV.initialize(activity, activity.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("novice-reward", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        AppContext.config = AdConfig.Builder().build() // the ad layer set up; with no strategy no slot loads

        val dialog = RewardDialogFragment()
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.bindingOf()
        // At most 40 rounds bound the wait, about 4 s of real sleep and 20 s of looper time, so a
        // countdown that never ends fails the asserts instead of hanging the test.
        for (i in 0 until 40) {
            if (binding.tvCountdown.visibility == View.GONE) break
            // (The claim shows the "ad is loading" dialog, which takes its inflater from a system service under a hidden
            // name and throws: the code's limit. The test reads the claim's own steps.)
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
            Thread.sleep(100) // the reveal waits inside launchWhenResumed, whose delay runs on the real clock
        }
        // The default reward config: 666 cents at 100 a unit; the countdown's end hid its text and pressed claim.
        assertEquals("6.66", binding.tvCounter.text.toString())
        assertEquals(View.GONE, binding.tvCountdown.visibility)
        // Once the claim has run, the button is left unclickable, so it cannot be claimed again by
        // a tap.
        assertFalse(binding.btnClaim.isClickable)
    }
}
