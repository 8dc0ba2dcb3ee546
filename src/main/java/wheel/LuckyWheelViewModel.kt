/*
 * Keeps the day's spin count and box openings in SettingsStore, under keys that end with today(),
 * and publishes them through state and shared flows. spin() only records the spin and picks a
 * segment. The counts and box states reach the flows when onSpinAnimationEnd() reloads them, so
 * the screen calls it once the wheel stops. openTreasureBox() saves an opening, reloads, then
 * emits the new list.
 */
package wheel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.BaseViewModel
import app.permission.floorToHour
import app.time.TimeSync
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preference.SettingsStore
import ui.grid.PrizeWheelTreasureBoxData
import kotlin.random.Random

/**
 * The lucky wheel's rules, per calendar day: [MAX_SPINS] spins; each spin lands on one of the wheel's
 * [SEGMENTS] prizes (paid by the task dialog the screen opens when the wheel stops); a treasure box opens
 * once the day's spins reach its threshold and its reward has been watched for.
 */
class LuckyWheelViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val MAX_SPINS = 20
        const val SEGMENTS = 8
        /** Spins of the day that open each treasure box. */
        val BOX_THRESHOLDS = listOf(5, 10, 15, 20)
        private const val KEY_SPINS = "wheel_spins_"
        private const val KEY_BOX = "wheel_box_"
        private const val KEY_AUTO = "wheel_auto"
    }

    private val store get() = SettingsStore.get()
    private fun today() = floorToHour(TimeSync.elapsedSinceBase())
    private fun spinsToday() = store.getInt(KEY_SPINS + today(), 0)
    /**
     * With today() returning 7, the 10-spin box is stored under wheel_box_7_10. A new today()
     * value starts with no spins and no opened boxes.
     */
    private fun boxKey(needTimes: Int) = KEY_BOX + today() + "_" + needTimes

    /** Spins left today. */
    val spinChances = MutableStateFlow(MAX_SPINS)
    /** Spins made today. */
    val indexFlow = MutableStateFlow(0)
    var items: List<PrizeWheelTreasureBoxData> = emptyList()
        private set
    val itemsFlow = MutableStateFlow<List<PrizeWheelTreasureBoxData>>(emptyList())
    /**
     * replay = 1 lets a collector that starts after loadData() still receive the latest change
     * signal.
     */
    val itemsChanged = MutableSharedFlow<Unit>(replay = 1)
    val openedItems = MutableSharedFlow<List<PrizeWheelTreasureBoxData>>(extraBufferCapacity = 1)
    /** true when a spin starts, false when it is refused. */
    val spinEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val checkedFlow = MutableStateFlow(true)
    /** The segment the last spin landed on. */
    var prizeIndex = -1
        private set

    fun loadData() {
        val spins = spinsToday()
        indexFlow.value = spins
        // Clamped so that a stored count above MAX_SPINS shows 0 left rather than a negative
        // number.
        spinChances.value = (MAX_SPINS - spins).coerceAtLeast(0)
        checkedFlow.value = store.getBoolean(KEY_AUTO, true)
        items = BOX_THRESHOLDS.mapIndexed { i, need ->
            val opened = store.getBoolean(boxKey(need), false)
            // Box state is 2 once opened, 1 when reached but unopened, and 0 otherwise. With 12
            // spins and nothing opened, the boxes read 1, 1, 0, 0.
            PrizeWheelTreasureBoxData(i, if (opened) 2 else if (spins >= need) 1 else 0, need, opened)
        }
        itemsFlow.value = items
        itemsChanged.tryEmit(Unit)
    }

    /** Starts a spin when one is left today; returns whether it started. */
    fun spin(): Boolean {
        val spins = spinsToday()
        if (spins >= MAX_SPINS) {
            spinEvents.tryEmit(false)
            return false
        }
        // The count is saved before the animation runs, so the spin stays spent even if
        // onSpinAnimationEnd() is never called.
        store.putInt(KEY_SPINS + today(), spins + 1)
        // Picks one of the SEGMENTS positions, 0 to 7, each with equal chance.
        prizeIndex = Random.nextInt(SEGMENTS)
        spinEvents.tryEmit(true)
        return true
    }

    /** The wheel has stopped: the counts and the boxes reached show the new spin. */
    fun onSpinAnimationEnd() = loadData()

    /** Opens the box of threshold [needTimes] once today's spins have reached it; returns whether it opened. */
    fun openTreasureBox(needTimes: Int): Boolean {
        // Refuses thresholds not in BOX_THRESHOLDS (7, for example), thresholds today's spins have
        // not reached, and boxes already opened, so each box opens at most once per today() value.
        if (needTimes !in BOX_THRESHOLDS || spinsToday() < needTimes || store.getBoolean(boxKey(needTimes), false)) return false
        store.putBoolean(boxKey(needTimes), true)
        loadData()
        // emit runs in a coroutine because it may suspend while a collector is still handling the
        // previous list.
        viewModelScope.launch { openedItems.emit(items) }
        return true
    }

    fun setChecked(checked: Boolean) {
        store.putBoolean(KEY_AUTO, checked)
        checkedFlow.value = checked
    }
}
