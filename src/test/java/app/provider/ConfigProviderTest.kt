/*
 * Starts ConfigProvider as Android does at process start and checks that AppContextHolder then
 * holds the provider's own context, both through its context property and through requireContext,
 * which must give the application's package.
 */
package app.provider

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.permission.AppContextHolder
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigProviderTest {
    @Test
    fun processStartMakesTheAppContextReachable() {
        val provider = Robolectric.setupContentProvider(ConfigProvider::class.java)
        assertSame(provider.context, AppContextHolder.instance.context)
        assertSame(ApplicationProvider.getApplicationContext<Context>().packageName, AppContextHolder.instance.requireContext().packageName)
    }
}
