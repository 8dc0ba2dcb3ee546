/*
 * Checks that the button's animated background stops when the button is disabled. It also checks
 * that, once the button is re-enabled and restarted, the background stops when the button is set
 * to GONE.
 */
package EeeEeee7980

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimatedBackgroundButtonTest {
    @Test
    fun disablingOrHidingTheButtonStopsItsAnimatedBackground() {
        val button = AnimatedBackgroundButton(ApplicationProvider.getApplicationContext<Context>())
        button.startAnimation()
        assertTrue(button.background.isRunning)
        button.isEnabled = false
        assertFalse(button.background.isRunning)
        // Enabling again is followed by an explicit startAnimation(), so the GONE check starts
        // from a running background.
        button.isEnabled = true
        button.startAnimation()
        button.visibility = View.GONE
        assertFalse(button.background.isRunning)
    }
}
