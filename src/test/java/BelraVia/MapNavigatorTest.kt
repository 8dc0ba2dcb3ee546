/*
 * Robolectric tests of MapNavigator.openAmap. With no map package installed, it starts nothing and
 * shows a toast. With the package registered in the shadow package manager, it starts an activity
 * whose data URI carries the destination name whole.
 */
package BelraVia

import android.app.Activity
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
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

        // A null result means startActivity was never called.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aDestinationWithAnAmpersandReachesTheMapWhole() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the map app's package name is a hidden string, which the stand-in decoder hands back empty
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "" })

        MapNavigator().openAmap(activity, 30.25, 120.16, "Bar & Grill #2")

        // getQueryParameter decodes the URI, so this holds only if the ampersand and hash were
        // encoded rather than cutting the query short.
        assertEquals("Bar & Grill #2", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("poinamee"))
    }
}
