/*
 * Checks that asking MapNavigator for directions, when no installed app can take the request,
 * starts no activity and shows a toast instead.
 */
package BelraVia

import android.app.Activity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MapNavigatorTest {

    @Test
    fun withNoMapAppInstalledItSaysSoInsteadOfLaunching() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        MapNavigator().openAmap(activity, 30.25, 120.16, "West Lake")

        // A fresh Robolectric environment has no other apps installed to resolve the intent.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(ShadowToast.getLatestToast())
    }
}
