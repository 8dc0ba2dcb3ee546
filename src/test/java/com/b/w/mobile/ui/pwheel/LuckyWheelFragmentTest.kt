package com.b.w.mobile.ui.pwheel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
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
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().get()
        val fragment = LuckyWheelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val vm = ViewModelProvider(fragment)[LuckyWheelViewModel::class.java]
        assertEquals(LuckyWheelViewModel.MAX_SPINS, vm.spinChances.value)

        fragment.binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the tap's 400 ms pulse ends in a spin: it lands on a prize and the day has one spin less
        assertTrue(vm.prizeIndex in 0 until LuckyWheelViewModel.SEGMENTS)
        assertEquals(LuckyWheelViewModel.MAX_SPINS - 1, LuckyWheelViewModel(app).apply { loadData() }.spinChances.value)
    }
}
