/*
 * Keeps a checklist of PowerBean entries as a JSON array in a preference store, falling back to a
 * fixed default list when nothing has been saved under storageKey. Every read parses the stored
 * JSON with Gson. Each change reloads the whole list, edits it, writes the JSON back and then
 * notifies refreshCallback so the screen can redraw. The callback must be registered through
 * setOnRefreshCallback to receive these notices.
 */
package app.checklist

import android.app.Application
import app.config.BaseViewModel
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder as Strings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ItemListViewModel(application: Application) : BaseViewModel(application) {

    val storageKey = Strings.decode("", "")
    var refreshCallback: RefreshCallback? = null

    /**
     * Built again on every access with seven entries, so the fallback JSON is regenerated on each
     * read.
     */
    val defaultItems: List<PowerBean>
        get() {
            val beans: MutableList<PowerBean> = ArrayList()
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            beans.add(PowerBean(Strings.decode("", "")))
            return beans
        }

    fun loadItemsJson(): String {
        // Returns the saved string if there is one, otherwise the serialized defaults, so before
        // the first write the list reads as the seven default entries.
        val local = PreferenceStore.instance().getString(storageKey, Gson().toJson(defaultItems))
        return local
    }

    /** The list as the screen reads it (`items`). */
    @get:JvmName("itemsValue")
    val items: MutableList<PowerBean>? get() = getItems()

    fun getItems(): MutableList<PowerBean>? {
        if (loadItemsJson() == null) {
            return null
        }
        // The TypeToken keeps the generic element type, so Gson builds PowerBean objects instead
        // of generic maps.
        val listType = object : TypeToken<List<PowerBean>>() {}.type
        val items: MutableList<PowerBean> = Gson().fromJson(loadItemsJson(), listType)
        return items
    }

    fun addItem(title: String) {
        // The list is a freshly parsed object, so a change only persists through the putString
        // that follows it.
        val items = if (getItems() != null) getItems()!!
                    else mutableListOf<PowerBean>()

        items.add(PowerBean(title))
        val json = Gson().toJson(items)
        PreferenceStore.instance().putString(storageKey, json)
        refreshCallback?.refresh()
    }

    fun setOnRefreshCallback(iChangeCallback: RefreshCallback) {
        refreshCallback = iChangeCallback
    }

    fun removeItem(pot: Int) {
        val items = if (getItems() != null) getItems()!!
                    else mutableListOf<PowerBean>()
        // An index outside 0 until size makes removeAt throw; the catch logs it and skips both the
        // save and the refresh, so the stored list stays unchanged.
        try {
            items.removeAt(pot)
            val json = Gson().toJson(items)
            PreferenceStore.instance().putString(storageKey, json)
            refreshCallback?.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkItem(pot: Int) {
        val items = if (getItems() != null) getItems()!!
                    else mutableListOf<PowerBean>()
        try {
            // For example, checkItem(2) on the defaults sets the third entry's state to true and
            // saves all seven entries; nothing here sets state back to false.
            items[pot].state = true
            val json = Gson().toJson(items)
            PreferenceStore.instance().putString(storageKey, json)
            refreshCallback?.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called only after a successful add, remove or check has been saved.
     */
    interface RefreshCallback {
        fun refresh()
    }
}
