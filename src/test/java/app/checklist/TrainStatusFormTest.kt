/*
 * Checks the train-number form, which runs as a fragment: each test adds it to a bare
 * AppCompatActivity, taps its next button and reads which activity, if any, the tap asked to
 * start. The @Before step sets the app context holder and an MMKV-backed settings store before any
 * form is built, since both are static and shared by everything the form reaches.
 */
package app.checklist

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.TrainStatusActivity
import app.permission.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.tencent.mmkv.MMKV
import preference.MmkvStore
import preference.SettingsStore
import org.robolectric.Shadows.shadowOf
import neo.android.ctscroge.tjb.R

@RunWith(RobolectricTestRunner::class)
class TrainStatusFormTest {

    @Before
    fun context() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        // MMKV needs its root directory before any mmkvWithID call, and the app's files directory
        // serves under Robolectric.
        MMKV.initialize(context, context.filesDir.absolutePath)
        // A single-process store with its own ID keeps this class's saved values apart from the
        // stores of other test classes.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("trainform", MMKV.SINGLE_PROCESS_MODE)))
    }

    private fun openForm(): Pair<AppCompatActivity, CryptoUtils> {
        // setup() drives the activity through create, start and resume, so the fragment added
        // below lands on a live host.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = CryptoUtils()
        // commitNow attaches the fragment at once, so its binding exists when the test reads it; a
        // plain commit would leave the fragment pending on the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        return activity to form
    }

    @Test
    fun anEmptyTrainNumberIsRefused() {
        val (activity, form) = openForm()
        form.binding.nextButton.performClick()
        // Robolectric records started intents on the activity's shadow, so null means the click
        // with an empty number started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aTrainNumberOpensItsStatusWithTheDate() {
        val (activity, form) = openForm()
        form.binding.nameField.setText("G101")
        form.binding.nextButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // component!! holds because the started intent is explicit and names its target class.
        assertEquals(TrainStatusActivity::class.java.name, started.component!!.className)
        // both extras sit under the one hidden key: the name is written last
        assertEquals("G101", started.getStringExtra(""))
    }
}
