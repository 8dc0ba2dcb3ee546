/*
 * Stores each widget's configuration as Gson JSON and a click counter for each widget in one
 * private SharedPreferences file, with keys built from the widget id. getConfig returns null when
 * nothing is stored or the JSON cannot be parsed. clearWidget removes both entries for an id.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import app.config.WidgetConfigData
import app.text2.StringDecoder

class WidgetConfigStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * For example, widget id 7 maps to "widget_clicks_7", so keys for different widgets never
     * collide.
     */
    private fun clicksKey(appWidgetId: Int) = "widget_clicks_$appWidgetId"

    private fun configKey(appWidgetId: Int) = "widget_config_$appWidgetId"

    fun getConfig(appWidgetId: Int): WidgetConfigData? {
        val json = prefs.getString(configKey(appWidgetId), null)
        return json?.let {
            try {
                gson.fromJson(it, WidgetConfigData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getClickCount(appWidgetId: Int): Int =prefs.getInt(clicksKey(appWidgetId), 0)

    /**
     * Reads the current count and writes count + 1 (a stored 2 becomes 3, and 3 is returned); edit
     * applies asynchronously, so the return value is the source for the caller.
     */
    fun incrementClickCount(appWidgetId: Int): Int {
        val count = getClickCount(appWidgetId)
        prefs.edit { putInt(clicksKey(appWidgetId), count + 1) }
        return count + 1
    }

    fun saveConfig(appWidgetId: Int, config: WidgetConfigData) {
        prefs.edit { putString(configKey(appWidgetId), gson.toJson(config)) }
    }

    fun clearWidget(appWidgetId: Int) {
        // Both removals happen in one edit, so they are applied together.
        prefs.edit {
            remove(configKey(appWidgetId))
            remove(clicksKey(appWidgetId))
        }
    }

    companion object {
        @JvmField
        val PREFS_NAME = StringDecoder.decode("", "")
    }
}
