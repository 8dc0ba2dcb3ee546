/*
 * Checks that WebChooserClient answers the page's file-chooser callback with null when the pick is
 * cancelled, which leaves the page free to ask again.
 */
package app.webbridge

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebChooserClientTest {

    @Test
    fun aCancelledPickAnswersThePageSoItCanAskAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This records every value passed to the callback, and exactly one null answer is
        // expected.
        val answers = mutableListOf<Array<Uri>?>()

        // the picker stand-in has no gallery: every pick ends cancelled
        WebChooserClient(null, activity).onShowFileChooser(null, { answers.add(it) }, null)

        assertEquals(listOf<Array<Uri>?>(null), answers)
    }
}
