/*
 * Checks that a setting written through AppSettings can still be read after the MMKV store is
 * opened a second time. Both opens go through openStore, so the final read goes through a new
 * MmkvStore wrapper over the same id "settings".
 */
package preference

import EEccccc0485.AppSettings
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    // As AppInitializer opens it: MMKV under one id, handed to SettingsStore.
    private fun openStore(context: Context) {
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aSettingSurvivesARestartOfTheStore() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        openStore(context)
        AppSettings.setVibrateOn(false)

        openStore(context)
        assertFalse(AppSettings.isVibrateOn())
    }
}
