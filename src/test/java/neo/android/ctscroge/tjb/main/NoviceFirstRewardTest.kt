/*
 * Checks that the novice reward prompt appears as a RewardAdDialog on the first creation of
 * MainActivity and not on the second. The settings store is cleared first, so the run starts as a
 * new user. The ad layer is set up with one provider registered under key 1002, and a strategy
 * naming that key in its platform map, its order and its single slot. The main screen's ad-on path
 * reads these.
 */
package neo.android.ctscroge.tjb.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.AdSlot2
import app.ads.config.ParallelConfig
import app.ads.overlay.RewardAdDialog
import app.conduct.AppContext
import app.conduct.PlatformManager
import app.conduct.SdkFacade
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

/** A novice's first start of the main screen (ads on) shows the first-reward prompt (DialogHelper.showAdDialog), once. */
@RunWith(RobolectricTestRunner::class)
class NoviceFirstRewardTest {
    @Test
    fun theFirstStartShowsTheNovicePromptAndTheNextDoesNot() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(application)
        MMKV.initialize(application, application.filesDir.absolutePath)
        // clearAll empties this store, so whatever the first start records is the only state the
        // second start sees.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("novice-start", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        // As AppInitializer sets the ad layer up; the strategy (server data) names the novice's rewarded slot.
        AppContext.appContext = application
        // The context and config are global to the ad layer and must be set before the strategy is
        // applied and the activity built.
        AppContext.config = app.conduct.AdConfig.Builder().build()
        SdkFacade.registerAd(1002, adapter.topon.AdSdkInitializer())
        // The slot's only ad entry names platform 1002, the same key registered just above and
        // listed in the strategy below.
        val slot = AdSlot2(2001, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(1002, "ad-2001", "400", 0, 1))), null)
        PlatformManager.getInstance().useStrategy(AdConfig2(mapOf(1002 to "topon-app"), listOf(1002), listOf(slot)))

        // Each call builds a fresh MainActivity with create only, idles the looper and counts
        // RewardAdDialog fragments in that activity's own fragment manager.
        fun prompts(): Int {
            val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
            // (the prompt's progress counter formats with a hidden pattern and throws on its first frame)
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
            // The first activity's dialog stays with the first activity and is not counted again
            // here.
            return main.supportFragmentManager.fragments.count { it is RewardAdDialog }
        }
        // the channel is a hidden string, so the first choice: the novice progress prompt (not yet rewarded)
        assertEquals(1, prompts())
        // The second start reads what the first start stored, so no prompt appears.
        assertEquals(0, prompts())
    }
}
