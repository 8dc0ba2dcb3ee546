/*
 * Starts MainActivity under Robolectric with a fresh settings store, a default ad config and an ad
 * strategy with empty maps and lists, then checks its tabs and its effect on the process
 * lifecycle. setUp fills the shared singletons that the activity reads when it starts, so it must
 * run before every build of the activity. The second test compares observer counts on the process
 * lifecycle before and after a full activity cycle.
 */
package neo.android.ctscroge.tjb.main

import app.ads.config.AdConfig2
import app.conduct.PlatformManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.bus.MainMenuFragment
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        // MMKV has to be initialized before mmkvWithID opens the store.
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("main", MMKV.SINGLE_PROCESS_MODE)))
        // This is a default AdConfig built from an empty builder.
        AppContext.config = AdConfig.Builder().build()
        PlatformManager.getInstance().useStrategy(AdConfig2(emptyMap(), emptyList(), emptyList())) // ads off, whatever another test left
    }

    @Test
    fun theMainScreenShowsItsFourTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This runs the main-thread tasks posted during setup, so the tab fragments are in place
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The tab count is read from the activity's binding.
        assertEquals(4, main.binding.tabLayout.tabCount)
        // the tab codes are hidden strings: every code reads as the first, the settings tab
        assertTrue(main.supportFragmentManager.fragments.any { it is MainMenuFragment })
    }

    @Test
    fun aClosedMainScreenLeavesTheAppsLifecycleAsItFoundIt() {
        val appLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Observers are counted on the process lifecycle before the activity exists.
        val before = appLifecycle.observerCount

        // This drives the activity through every step from create to destroy, so any observer it
        // adds must be gone by destroy.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // An equal count means nothing the activity registered outlives it.
        assertEquals(before, appLifecycle.observerCount)
    }
}
