/*
 * Checks that WalletWidgetProvider is declared as a receiver for the app-widget update broadcast
 * and that buildRemoteViews uses the layout DbDbb7373bb. It also checks that updateAllWidgets runs
 * when no widget has been placed, with the manager reporting no ids for the provider.
 */
package app.wallet.withdraw

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.obnelia.mobile.ui.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletWidgetProviderTest {

    @Test
    fun theWalletWidgetIsRegisteredAndDrawsItsLayout() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), 0
        )
        assertTrue(receivers.any { it.activityInfo.name == WalletWidgetProvider::class.java.name })

        assertEquals(R.layout.DbDbb7373bb, WalletWidgetProvider.buildRemoteViews(1, context).layoutId)
        WalletWidgetProvider.updateAllWidgets(context)
        // No widget was placed in this test, so the id list for the provider stays empty after the
        // update.
        assertTrue(AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WalletWidgetProvider::class.java)).isEmpty())
    }
}
