/*
 * Checks the novice state kept by FirstTaskManager. setUp clears its MMKV store first, so each run
 * starts as a new user. setNovice(0) passes a status other than 1, which must end the novice
 * state.
 */
package app.ads.overlay

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class FirstTaskManagerTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("novice", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
    }

    /** A new user is a novice until the server's first-task status says otherwise (status != 1). */
    @Test
    fun noviceUntilTheServerSaysOtherwise() {
        // The state is read through NoviceCheck before the change and through isNovice after it,
        // so the test passes only if the second accessor reflects setNovice.
        assertTrue(FirstTaskManager.NoviceCheck.isNovice())
        FirstTaskManager.instance.setNovice(0)
        assertFalse(FirstTaskManager.isNovice)
    }
}
