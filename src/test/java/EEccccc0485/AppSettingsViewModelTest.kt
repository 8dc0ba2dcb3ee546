/*
 * Checks that turning notifications off through AppSettingsViewModel is stored, by reading the
 * state back through a new view model after a simulated restart.
 */
package EEccccc0485

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class AppSettingsViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Re-initialises MMKV over the app's files directory and binds SettingsStore to a fresh store
     * on the same ID, so only what was written to disk survives.
     */
    private fun restart() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }

    // The settings tab's switch hands its change to this view model; a new tab after a restart shows it.
    @Test
    fun aToggleTurnedOffInTheSettingsTabIsOffAfterARestart() {
        restart()
        AppSettingsViewModel(app).setNotificationOn(false)

        restart()
        assertFalse(AppSettingsViewModel(app).notificationState.value)
    }
}
