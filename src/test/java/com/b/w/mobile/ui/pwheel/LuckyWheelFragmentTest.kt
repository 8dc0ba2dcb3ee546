/*
 * Opens LuckyWheelFragment the way FragmentHostActivity.launch does, then taps the wheel and
 * checks that a spin is spent. The store is cleared first so the day starts with MAX_SPINS, and
 * the ad layer gets a config with no strategy. The spin count is read from a fresh
 * LuckyWheelViewModel that loads it again, so the spent spin is shown to be stored, not only held
 * in memory.
 */
package com.b.w.mobile.ui.pwheel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
import com.obnelia.mobile.ui.core.FragmentHostActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore
import wheel.LuckyWheelViewModel

@RunWith(RobolectricTestRunner::class)
class LuckyWheelFragmentTest {
    @Test
    fun aTapOnTheWheelSpendsOneOfTheDaysSpins() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("wheelscreen", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        AppContext.appContext = app
        AppContext.config = AdConfig.Builder().build()
        // the fragment host, as FragmentHostActivity.launch starts it (its class-name and title extras share a hidden
        // key, so the title given is the class name); started, not resumed: the wheel's endless pulse animation would
        // keep Robolectric's looper busy once the screen is drawn
        val starter = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FragmentHostActivity.launch(starter, LuckyWheelFragment::class.java, LuckyWheelFragment::class.java.name)
        // The host is built from the intent recorded on the starter, so it receives the same
        // extras a real launch would carry.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(starter).nextStartedActivity).create().start().get()
        // single() fails unless the host added exactly one fragment.
        val fragment = host.supportFragmentManager.fragments.single() as LuckyWheelFragment
        val vm = ViewModelProvider(fragment)[LuckyWheelViewModel::class.java]
        assertEquals(LuckyWheelViewModel.MAX_SPINS, vm.spinChances.value)

        fragment.binding.contentLayout.performClick()
        // A bounded 500 ms advance runs the tap's delayed spin without waiting for every pending
        // task to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the tap's 400 ms pulse ends in a spin: it lands on a prize and the day has one spin less
        assertTrue(vm.prizeIndex in 0 until LuckyWheelViewModel.SEGMENTS)
        assertEquals(LuckyWheelViewModel.MAX_SPINS - 1, LuckyWheelViewModel(app).apply { loadData() }.spinChances.value)
    }
}
