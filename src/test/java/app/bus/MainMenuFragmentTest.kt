/*
 * Checks that the about card in the main menu starts the about screen. The app context and MMKV
 * store are set before the fragment is added. commitNow attaches the fragment at once, so its
 * binding exists for the click.
 */
package app.bus

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.about.AboutActivity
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
class MainMenuFragmentTest {
    @Test
    fun aboutCardOpensTheAboutScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("menu", MMKV.SINGLE_PROCESS_MODE)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainMenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.aboutCard.performClick()

        // The intent is read straight after the click, with no looper drain, so the start must
        // happen inside the click handler.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, started.component?.className)
    }
}
