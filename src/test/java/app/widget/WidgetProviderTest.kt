package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {

    // Named by class name: the provider stays out of the build until AppConfigManager (start issue),
    // AdGate / AdFreeChecker (issue 5) and EventReporter (issue 3) are in.
    private fun providerClass(): Class<out AppWidgetProvider>? =
        runCatching { Class.forName("app.widget.WidgetProvider").asSubclass(AppWidgetProvider::class.java) }.getOrNull()

    @Test
    fun withoutAServerConfigAnUpdateEmptiesTheWidget() {
        val type = providerClass()
        assumeTrue("app.widget.WidgetProvider is not in the build yet", type != null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(context))

        // the host places a widget and asks the provider for its views (onUpdate)
        val id = manager.createWidget(type, R.layout.widget_layout)

        val container = manager.getViewFor(id) as ViewGroup
        assertEquals(R.id.widget_container, container.id)
        assertEquals(0, container.childCount)
    }
}
