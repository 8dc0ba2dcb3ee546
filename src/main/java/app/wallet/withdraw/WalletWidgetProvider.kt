/*
 * Shows a home-screen app widget whose tap opens an activity through an intent action built from
 * the package name, and logs the provider's lifecycle callbacks. The companion's buildRemoteViews
 * assembles the views. onUpdate applies them to each widget id it is given. onReceive checks for
 * one action and, on a match, calls updateAllWidgets to refresh every widget of this provider.
 * super.onReceive runs after that check, so the framework still routes its own broadcasts to the
 * other callbacks.
 */
package app.wallet.withdraw

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.obnelia.mobile.ui.core.R
import events.EventNameBuilder
import app.text2.StringDecoder

class WalletWidgetProvider : AppWidgetProvider() {

    companion object WidgetUtils {
        /**
         * Each call returns a new RemoteViews; the click target and the int set on the layout come
         * out the same for every widget id.
         */
        fun buildRemoteViews(appWidgetId: Int, context: Context?): RemoteViews {
            val intent = Intent(
                EventNameBuilder.build(
                    context?.packageName,
                    ".action.LAUNCHER"
                )
            )
            // Same intent and request code 0 resolve to one shared PendingIntent for all widgets;
            // FLAG_IMMUTABLE gives the mutability flag that newer Android versions require.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
            val views =
                RemoteViews(context?.packageName, R.layout.DbDbb7373bb)
            views.setOnClickPendingIntent(R.id.Gee2Gee905e, pendingIntent)
            // setInt calls, by reflection, the view method whose name the decoder returns, passing
            // 0.
            views.setInt(
                R.id.Cmm72Cmmm8,
                StringDecoder.decode("", ""), 0
            )
            return views
        }

        fun updateAllWidgets(context: Context?) {
            val instance: AppWidgetManager = AppWidgetManager.getInstance(context)
            // Throws NullPointerException when context is null.
            val name = ComponentName(context!!, WalletWidgetProvider::class.java)
            val appWidgetIds: IntArray? = instance.getAppWidgetIds(name)
            if (appWidgetIds != null) {
                for (appWidgetId in appWidgetIds) {
                    // This overload targets every widget of the provider by ComponentName, so each
                    // pass of the loop sets the views on all of them, not only on appWidgetId.
                    instance.updateAppWidget(name, buildRemoteViews(appWidgetId, context))
                }
            }
        }
    }

    val logTag: String =
        StringDecoder.decode("", "")

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(logTag, "${appWidgetId} 小部件选项更新")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            Log.i(logTag, "${it} 小部件被删除")
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(logTag, StringDecoder.decode("", ""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(
            logTag,
            StringDecoder.decode("", "")
        )
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(logTag,
            StringDecoder.decode("", ""))
        // A null intent gives a null action, so the comparison is false and nothing is refreshed.
        if (StringDecoder.decode("", "") == intent?.action) {
            val extras = intent?.extras
            Log.i(logTag, "Extras size: ${extras?.size()}")

            updateAllWidgets(context)
        }

        super.onReceive(context, intent)
    }

    /**
     * Null ids do nothing, and each id is skipped when the manager is null.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(logTag, StringDecoder.decode("", ""))
        appWidgetIds?.forEach {
            if (appWidgetManager != null) {
                appWidgetManager.updateAppWidget(
                    it,
                    WidgetUtils.buildRemoteViews(it, context)
                )
            }
        }
    }

}
