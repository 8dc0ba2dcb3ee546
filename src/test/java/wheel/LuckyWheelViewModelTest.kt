/*
 * Checks LuckyWheelViewModel's daily spin allowance and the states of its treasure boxes. setUp
 * initialises MMKV, clears the "wheel" id and installs it in SettingsStore. It then builds the
 * view model and calls loadData, so each test starts from an empty store.
 */
package wheel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class LuckyWheelViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var vm: LuckyWheelViewModel

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("wheel", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        vm = LuckyWheelViewModel(app).apply { loadData() }
    }

    @Test
    fun aSpinLandsOnAPrizeUntilTheDaysSpinsAreUsed() {
        assertTrue(vm.spin())
        assertTrue(vm.prizeIndex in 0 until LuckyWheelViewModel.SEGMENTS)
        vm.onSpinAnimationEnd()
        assertEquals(LuckyWheelViewModel.MAX_SPINS - 1, vm.spinChances.value)

        repeat(LuckyWheelViewModel.MAX_SPINS - 1) { assertTrue(vm.spin()) }
        assertFalse(vm.spin())
        // No onSpinAnimationEnd follows these spins. After loadData, the value 0 shows that all
        // MAX_SPINS spins were counted.
        vm.loadData()
        assertEquals(0, vm.spinChances.value)
    }

    @Test
    fun aBoxOpensOnceAtItsThreshold() {
        val first = LuckyWheelViewModel.BOX_THRESHOLDS.first()
        repeat(first - 1) { vm.spin() }
        vm.onSpinAnimationEnd()
        // One spin short of the first threshold, the first box is still at 0 and cannot be opened.
        assertEquals(0, vm.items.first().status)
        assertFalse(vm.openTreasureBox(first))

        vm.spin()
        vm.onSpinAnimationEnd()
        // The spin that reaches the threshold moves the first box to 1 while the next box stays at
        // 0. Opening it gives 2, and a second open is refused.
        assertEquals(1, vm.items.first().status)
        assertEquals(0, vm.items[1].status)
        assertTrue(vm.openTreasureBox(first))
        assertEquals(2, vm.items.first().status)
        assertFalse(vm.openTreasureBox(first))
    }
}
