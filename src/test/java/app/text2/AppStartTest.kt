/*
 * Checks that the SDK-init finish callback opens AppInitializer's start gate. initFlow is shared
 * state that an earlier test may have left true, so it is reset to false first; a callback built
 * with the stored timestamp must then set it to true in onFinish.
 */
package app.text2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.envcheck.TimestampStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import preference.MmkvStore
import preference.SettingsStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun sdkInitFinishOpensTheStartGate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("start", MMKV.SINGLE_PROCESS_MODE)))
        AppInitializer.initFlow.value = false
        AppInitializer.AppInitializerCallback(TimestampStore.getStoredTimestamp(), app).onFinish()
        assertTrue(AppInitializer.initFlow.value)
    }
}
