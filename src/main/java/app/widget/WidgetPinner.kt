/*
 * Asks the launcher to pin a WidgetProvider widget, and 20 seconds after an accepted request
 * checks whether a new widget id has appeared. The outcome is saved in SettingsStore and reported
 * through EventReporter. A request stops early, with a status report, when the config is null, ads
 * are off, the isPinSupported gates fail, the version check fails or the launcher cannot pin. The
 * AppWidgetManager is kept in a field so the delayed check can reuse it.
 */
package app.widget

import app.dialog.AdGate
import ads.dialog.AdFreeChecker
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.config.AppConfigManager
import app.config.WidgetConfigData
import app.conduct.AppContext
import analytics.EventReporter
import feature.FeatureGate
import preference.SettingsStore
import app.permission.ToastUtils as MessageUtils
import app.text2.StringDecoder
import app.permission.ToastUtils

object WidgetPinner {
    /**
     * Lazy, so the gates are evaluated on first use and cached for the life of the process; later
     * changes to them are not seen.
     */
    private val isPinSupported by lazy {
        FeatureGate.isEnabled() &&
        !AdFreeChecker.isAdFree() &&
        !AdGate.isAdFree()
    }
    var appWidgetManager: AppWidgetManager? = null

    fun requestPinWidget(context: Context, appWidgetConfigData: WidgetConfigData?) {
        appWidgetManager = AppWidgetManager.getInstance(context)
        if (appWidgetConfigData == null ||
            !AppConfigManager.shouldShowAds() ||
            !isPinSupported) {
            EventReporter.reportPinStatus(StringDecoder.decode("", ""))
            return
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            EventReporter.reportPinStatus(StringDecoder.decode("", ""))
            return
        }
        if (appWidgetManager?.isRequestPinAppWidgetSupported != true) {
            EventReporter.reportPinStatus(StringDecoder.decode("", ""))
            return
        }
        val newComponentName = ComponentName(context, WidgetProvider::class.java)
        // Ids that exist before the request; if the manager is null this is an empty array, so
        // every id seen later counts as new.
        val beforeIds = appWidgetManager?.getAppWidgetIds(newComponentName) ?: intArrayOf()
        try {
            // A true result only means the launcher accepted the request; the user can still
            // decline, which is why the check below is delayed.
            val requested = appWidgetManager?.requestPinAppWidget(newComponentName, null, null) ?: false
            if (requested) {
                // Compare the widget ids later to see whether the user actually placed a widget
                Handler(Looper.getMainLooper()).postDelayed({
                    reportNewWidgets(context, appWidgetConfigData, newComponentName, beforeIds)
                }, 20000)
            } else {
                ToastUtils.show(StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MessageUtils.showMessage("", "", AppContext)
        }
    }

    private fun reportNewWidgets(
        context: Context,
        appWidgetConfigData: WidgetConfigData?,
        newComponentName: ComponentName,
        beforeIds: IntArray,
    ) {
        val nowIds = appWidgetManager?.getAppWidgetIds(newComponentName) ?: intArrayOf()
        // For example, before [3, 5] and now [3, 5, 8] gives [8], which takes the success branch.
        val afterIds = nowIds.filter { it !in beforeIds }
        if (afterIds.isNotEmpty()) {
            SettingsStore.getInstance().putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            EventReporter.reportPinStatus(StringDecoder.decode("", ""))
        } else {
            SettingsStore.getInstance().putBoolean(StringDecoder.decode("", ""), false)
            EventReporter.reportPinStatus(StringDecoder.decode("", ""))
        }
    }
}
