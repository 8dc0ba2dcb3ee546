/*
 * Drives the ticket detail screen from a train passed in its intent through to a saved trip. The
 * store, app context and ad config are set first because the activity uses them while it is
 * created. The seat adapter's click listener is then called directly and the main looper drained.
 * Finally the saved tickets are read back as JSON through TicketViewModel and counted.
 */
package app.ads

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.catalog.TicketViewModel
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
import app.flight.adapter.SeatInfoAdapter
import app.train.RealTrainBean
import app.train.SeatInfo
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TicketDetailActivityTest {

    @Test
    fun aTappedSeatIsSavedAsATrip() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        // clearAll empties the "tickets" store left by earlier runs, so the count of 1 asserted
        // below can only come from this tap.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("tickets", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        AppContext.config = AdConfig.Builder().build()
        // One seat only, so tables[0] is the single row that can be tapped.
        val train = RealTrainBean("08:00", "12:00", "G101", "Wuhan", "Beijing", "4h", "300", listOf(SeatInfo("O", 300.0, "5")))
        val intent = Intent(app, TicketDetailActivity::class.java).putExtra("", train)

        val screen = Robolectric.buildActivity(TicketDetailActivity::class.java, intent).create().get()
        // the seat row itself can't be bound here (its colours are hidden strings), so its tap goes to the listener
        val seats = screen.binding.tableRecycler.adapter as SeatInfoAdapter
        seats.itemClickListener!!.onItemClick(train.tables[0])
        // Without draining the main looper, work the listener posts would not have run before the
        // tickets are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, JSONArray(TicketViewModel(app).loadTicketsJson()).length())
    }
}
