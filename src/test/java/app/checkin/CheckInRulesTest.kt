/*
 * Checks check-in limits kept in the settings store: the daily video allowance, the shrinking
 * bonus amounts and the once-a-day sign-in. setUp clears the MMKV store before each test, so a
 * sign-in or used video from one test never carries into the next.
 */
package app.checkin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.reward2.SignInPrefs
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class CheckInRulesTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("checkin", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
    }

    /** CheckInActivity.showRewardAd refuses a video once the nine of the day are used. */
    @Test
    fun nineVideosADayThenTheTenthIsRefused() {
        // After a reset, eight uses still leave one video; the ninth use ends the allowance, so
        // hasStoredRemaining turns false exactly at the ninth.
        SignInStreak.resetRemaining()
        repeat(8) { SignInStreak.consumeRemaining() }
        assertTrue(SignInStreak.hasStoredRemaining())
        SignInStreak.consumeRemaining()
        assertFalse(SignInStreak.hasStoredRemaining())
    }

    @Test
    fun theFirstAmountIsLargestAndTheTotalNeverReachesTheGoal() {
        assertEquals(SignInStreak.FIRST_AMOUNT, SignInStreak.bonusAmount(0))
        assertTrue(SignInStreak.bonusAmount(1) < SignInStreak.bonusAmount(0))
        // Sums countFor over rounds 0 through MAX_ROUNDS inclusive; the total must stay under
        // 10,000.
        assertTrue((0..SignInStreak.MAX_ROUNDS).sumOf { SignInStreak.countFor(it) } < 10_000)
    }

    /** RewardDialogFragment2 grants the sign-in only while today is not signed. */
    @Test
    fun todaysSignInIsNotGrantedTwice() {
        assertFalse(SignInPrefs.isSignedToday())
        SignInPrefs.markSignedToday()
        assertTrue(SignInPrefs.isSignedToday())
    }
}
