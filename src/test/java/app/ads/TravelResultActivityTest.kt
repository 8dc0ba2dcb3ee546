/*
 * Checks that the travel result list shows flights ordered by their time. The activity receives
 * the aircraft travel type in its intent and is only created. The test then pushes two flights,
 * out of order, into the analytics tracker's trainFlow. It drains the main looper so the
 * FlightAdapter is filled, and compares its items by flight number.
 */
package app.ads

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.conduct.AdConfig
import app.conduct.AppContext
import app.flight.adapter.FlightAdapter
import app.permission.AppContextHolder
import app.train.FlightInfo
import app.travel.TravelType
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class TravelResultActivityTest {

    @Test
    fun flightsAreListedByDepartureTime() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("results", MMKV.SINGLE_PROCESS_MODE)))
        AppContext.config = AdConfig.Builder().build()
        val intent = Intent(app, TravelResultActivity::class.java).putExtra("", TravelType.AIRCRAFT.travelName)
        // created only: its progress dialog inflates through a system service whose name is a hidden string
        val screen = Robolectric.buildActivity(TravelResultActivity::class.java, intent).create().get()

        // Builds a FlightInfo with only the time and flight number set; every other text field is
        // blank and both prices are 500, so ordering can only come from the time.
        fun flight(no: String, time: String) =
            FlightInfo("", "", "", "", "", "", "", "", "", "", time, "", no, 500, 500, 0)
        // MU2 at 12:00 is given before MU1 at 08:00, so a list left in input order would fail the
        // assertion.
        screen.getAnalyticsTracker().trainFlow.value = listOf(flight("MU2", "12:00"), flight("MU1", "08:00"))
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.binding.resultList.adapter as FlightAdapter
        assertEquals(listOf("MU1", "MU2"), list.items.map { it.flightNo })
    }
}
