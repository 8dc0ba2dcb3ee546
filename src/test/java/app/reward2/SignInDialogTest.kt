/*
 * Robolectric tests of the daily sign-in. With an empty ad strategy, clicking the dialog's action
 * signs the user in for today, and a second dialog offers no further click. A date stored as the
 * day's floor still counts as today.
 */
package app.reward2

import app.ads.config.AdConfig2
import app.conduct.PlatformManager
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
import app.permission.floorToDay
import app.time.TimeSync
import com.obnelia.mobile.ui.core.createSettingsDialog
import com.tencent.mmkv.MMKV
import java.time.Duration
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
class SignInDialogTest {
    @Test
    fun withNoAdTodaysSignInIsGrantedAndTheNextDialogOffersNoSecond() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        // clearAll wipes anything left by earlier runs, so the first dialog starts unsigned.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("signin", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        AppContext.appContext = app
        AppContext.config = AdConfig.Builder().build() // the ad layer without a strategy: no video loads
        // An empty strategy means no slot can load, so the click grants the sign-in without a
        // video.
        PlatformManager.getInstance().useStrategy(AdConfig2(emptyMap(), emptyList(), emptyList())) // ads off, whatever another test left
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each idle call runs 3 seconds of looper time in 300 ms steps, with short real sleeps for
        // background work.
        fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50) }

        // The cast fails if createSettingsDialog returns another dialog type.
        val first = createSettingsDialog() as RewardDialogFragment2
        first.show(activity.supportFragmentManager, null)
        idle()
        assertFalse(SignInPrefs.isSignedToday())
        first.binding.actionImage.performClick()
        idle()
        assertTrue(SignInPrefs.isSignedToday())

        first.dismiss()
        val second = createSettingsDialog() as RewardDialogFragment2
        second.show(activity.supportFragmentManager, null)
        idle()
        // Once signed today, the second dialog must not set a listener on the action image.
        assertFalse(second.binding.actionImage.hasOnClickListeners())
    }

    @Test
    fun aSignInAtTheStartOfTheDayStillCountsLaterThatDay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("signin-day", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        // The sign-in date is stored as the floor of the synced time's day, the earliest time
        // within that day.
        SettingsStore.prefs().putLong(SignInPrefs.KEY_SIGN_IN_DATE, TimeSync.elapsedSinceBase().floorToDay())
        assertTrue(SignInPrefs.isSignedToday())
    }
}
