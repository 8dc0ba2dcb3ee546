/*
 * Checks that schedule entries and checklist items survive a restart, and that the tools tab leads
 * to a schedule form that saves. restart sets up the app context and the multi-process MMKV store
 * again, and each view model is rebuilt after it, so the second reads come from a new view model.
 * The UI test walks from the tab's cards to ScheduleActivity and then AddEntryActivity, building
 * each activity from the intent the previous one started.
 */
package app.checklist

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.bus.HelpMenuFragment
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class ChecklistStoreTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // As AppInitializer opens the store at each start.
    private fun restart() {
        AppContextHolder.setContext(app)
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
        // entries!! fails the test if the rebuilt model has loaded nothing.
        val names = ScheduleViewModel(app).entries!!.map { it.planName }
        // the one default entry first, then the two added in order
        assertEquals(3, names.size)
        // drop(1) skips the default entry and compares the two added names in the order they were
        // added.
        assertEquals(listOf("Beijing", "Xi'an"), names.drop(1))
    }

    @Test
    fun checklistItemsKeepTheirTickAndRemovalAfterARestart() {
        restart()
        val list = ItemListViewModel(app)
        // Positions are counted from however many items the list starts with: defaults + 0 is
        // charger, + 1 passport, + 2 umbrella.
        val defaults = list.items!!.size
        list.addItem("charger")
        list.addItem("passport")
        list.addItem("umbrella")
        list.checkItem(defaults + 1)
        // Ticking passport and removing umbrella leaves charger unticked and passport ticked, the
        // pairs asserted after the restart.
        list.removeItem(defaults + 2)

        restart()
        val items = ItemListViewModel(app).items!!.drop(defaults)
        assertEquals(listOf("charger" to false, "passport" to true), items.map { it.title to it.state })
    }

    @Test
    fun theToolsTabOpensTheScheduleWhoseFormRefusesAnEmptyTitleAndAddsAnEntry() {
        restart()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = HelpMenuFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.binding.firstCard.performClick()
        assertEquals(ScheduleActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        tab.binding.secondCard.performClick()
        assertEquals(PowerListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        // Counted before adding, so the check at the end holds whatever entries the store already
        // had.
        val before = schedule.adapter.itemCount
        schedule.binding.addButton.performClick()
        // The form is built from the intent ScheduleActivity started, so it receives whatever
        // extras that intent carries.
        val form = Robolectric.buildActivity(AddEntryActivity::class.java, shadowOf(schedule).nextStartedActivity).setup().get()
        form.binding.saveButton.performClick()
        // A save with an empty title must leave the form open; only after a title is set does save
        // finish it.
        assertFalse(form.isFinishing)
        form.binding.title.setText("Beijing")
        form.binding.location.setText("Badaling")
        form.binding.saveButton.performClick()
        assertTrue(form.isFinishing)

        val again = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        // A newly built ScheduleActivity shows one more entry, so the save reached storage and not
        // only the first screen's adapter.
        assertEquals(before + 1, again.adapter.itemCount)
    }
}
