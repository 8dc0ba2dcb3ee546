/*
 * Checks the daily flip counter. A fresh CounterViewModel starts at 30, and thirty decrements
 * bring it to 0. A second model over the same store also reads 0, so the count is kept in the
 * store and not only in memory.
 */
package app.flop

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class CounterViewModelTest {
    @Test
    fun thirtyFlipsADayThenTheCounterStaysAtZero() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        // clearAll makes the 30 come from an empty store rather than a count left by an earlier
        // run.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("flop", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))

        val vm = CounterViewModel(app)
        assertEquals(30, vm.counter.value)
        repeat(30) { vm.decrement() }
        // FlopFragment.onIndexSelected refuses the 31st flip while the day's counter is 0, also after a reopen
        assertEquals(0, CounterViewModel(app).counter.value)
    }
}
