package app.checklist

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
class ChecklistStoreTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // As AppInitializer opens the store at each start.
    private fun restart() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun scheduleEntriesAreThereAfterARestart() {
        restart()
        val schedule = ScheduleViewModel(app)
        schedule.addEntry("Beijing", "Great Wall", "Badaling", "")
        schedule.addEntry("Xi'an", "", "", "museum")

        restart()
        val names = ScheduleViewModel(app).entries!!.map { it.planName }
        // the one default entry first, then the two added in order
        assertEquals(3, names.size)
        assertEquals(listOf("Beijing", "Xi'an"), names.drop(1))
    }

    @Test
    fun checklistItemsKeepTheirTickAndRemovalAfterARestart() {
        restart()
        val list = ItemListViewModel(app)
        val defaults = list.items!!.size
        list.addItem("charger")
        list.addItem("passport")
        list.addItem("umbrella")
        list.checkItem(defaults + 1)
        list.removeItem(defaults + 2)

        restart()
        val items = ItemListViewModel(app).items!!.drop(defaults)
        assertEquals(listOf("charger" to false, "passport" to true), items.map { it.title to it.state })
    }
}
