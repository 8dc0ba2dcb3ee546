/*
 * Checks that WidgetProvider is found through the app-widget update broadcast. It also checks
 * that, with no server config in the settings store, a newly placed widget gets the widget
 * container with no children.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {

    @Test
    fun withoutAServerConfigAnUpdateEmptiesTheWidget() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the launcher's widget host finds the provider through the manifest
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        val receivers = context.packageManager.queryBroadcastReceivers(update, 0).map { it.activityInfo.name }
        assertTrue("app.widget.WidgetProvider" in receivers)
        // a fresh install: the settings store holds no server config yet
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE)))
        // The shadow of AppWidgetManager lets the test place widgets and read back the views drawn
        // for them.
        val manager = shadowOf(AppWidgetManager.getInstance(context))

        // the host places a widget and asks the provider for its views (onUpdate)
        val id = manager.createWidget(WidgetProvider::class.java, R.layout.widget_layout)

        // getViewFor gives the views built from the provider's RemoteViews. Their root is the
        // widget container, and it stays empty because there is no config to fill it.
        val container = manager.getViewFor(id) as ViewGroup
        assertEquals(R.id.widget_container, container.id)
        assertEquals(0, container.childCount)
    }
}
