/*
 * Checks that the location tab, with coarse location already granted, opens the place search when
 * its button is tapped. Permission is granted on the application's shadow before the activity and
 * fragment are created, and the started intent is read from the activity's shadow.
 */
package app.bus

import android.Manifest
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.conduct.AdConfig
import app.conduct.AppContext
import app.permission.AppContextHolder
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
class PoiTabTest {

    @Test
    fun withLocationGrantedThePlacesTabOpensThePlaceSearch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("poi", MMKV.SINGLE_PROCESS_MODE)))
        AppContext.config = AdConfig.Builder().build()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = LocationPermissionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // No looper drain follows, so the start must happen inside the click handler itself.
        tab.binding.grantButton.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PoiSearchActivity::class.java.name, started.component!!.className)
    }
}
