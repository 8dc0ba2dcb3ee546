/*
 * Tests the search tab's two query paths, train and flight, by the activity each one starts.
 * openTab sets up the store, app context and default ad config, then adds BusSearchFragment to a
 * resumed activity. nextStarted drains the main looper before reading the next started intent from
 * the activity's shadow.
 */
package app.bus

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.TravelResultActivity
import app.conduct.AdConfig
import app.conduct.AppContext
import app.conduct.PlatformManager
import app.ads.config.AdConfig2
import app.permission.AppContextHolder
import app.travel.TravelType
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class BusSearchFragmentTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var tab: BusSearchFragment

    @Before
    fun openTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("search", MMKV.SINGLE_PROCESS_MODE)))
        AppContext.config = AdConfig.Builder().build()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tab = BusSearchFragment()
        // commitNow runs the transaction at once, so childFragmentManager already holds the
        // default search form when a test looks it up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    }

    private fun nextStarted(): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each call gives the next start in
        // order, or null when none is left.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun trainSearchOpensTheResultList() {
        val form = tab.childFragmentManager.fragments.single() as TravelSearchFragment
        form.binding.queryButton.performClick()
        assertEquals(TravelResultActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun flightSearchWithoutAdsOpensTheFlightResultList() {
        // a strategy that activates no ad platform: ads are off
        PlatformManager.getInstance().useStrategy(AdConfig2(emptyMap(), emptyList(), emptyList()))
        tab.binding.flightButton.performClick()
        // Drained so the switch to the flight form has committed before the child fragment is
        // looked up with single.
        shadowOf(Looper.getMainLooper()).idle()
        val form = tab.childFragmentManager.fragments.single() as RouteQueryFragment
        form.binding.queryButton.performClick()
        val started = nextStarted()
        assertEquals(TravelResultActivity::class.java.name, started.component!!.className)
        // all extras sit under the one hidden key: the travel type is written last
        assertEquals(TravelType.AIRCRAFT.travelName, started.getStringExtra(""))
    }
}
