package app.checklist

import android.app.Application
import app.config.BaseViewModel
import com.google.gson.reflect.TypeToken
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder
import com.google.gson.Gson

class ScheduleViewModel(application: Application) : BaseViewModel(application) {

    val storageKey: String = StringDecoder.decode("", "")

    val defaultJsonString: String
        get() {
            // Default entry list
            val defaultEntries = arrayListOf(
                TravelPlanBean(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            )
            return Gson().toJson(defaultEntries)
        }

    private var changeListener: OnChangeListener? = null

    val entries: MutableList<TravelPlanBean>?
        get() {
            // Get the stored JSON string, or use the default JSON string if not available
            val jsonString = jsonString ?: return null
            // Define a token for List<TravelPlanBean> to correctly deserialize the JSON
            val itemList = object : TypeToken<List<TravelPlanBean>>() {}.type
            // Deserialize the JSON string into a list of TravelPlanBean objects
            return Gson().fromJson(jsonString, itemList)
        }

    val jsonString: String
        get() {
            return PreferenceStore.getInstance().getString(storageKey, defaultJsonString)
        }

    // Function to add a new TravelPlanBean entry
    fun addEntry(name: String, day1: String, day2: String, day3: String) {
        val entries: MutableList<TravelPlanBean> = entries ?: arrayListOf()
        // Add the new TravelPlanBean to the list of entries
        entries.add(TravelPlanBean(
            name,
            day1,
            day2,
            day3
        ))
        // Serialize the updated list to JSON and save it in the preference store
        val jsonString = Gson().toJson(entries)
        PreferenceStore.getInstance().putString(storageKey, jsonString)
        // Notify any listening callback about the change
        changeListener?.refresh()
    }

    fun removeEntry(pot: Int) {
        // Get the current list of entries, defaulting to an empty list if none exist
        var entries: MutableList<TravelPlanBean>? = entries ?: arrayListOf()
        try {
            // Remove the TravelPlanBean entry at the specified position
            entries?.removeAt(pot)
            // Convert the updated entry list back to JSON
            val jsonString = Gson().toJson(entries)
            // Save the updated JSON string to preferences
            PreferenceStore.getInstance().putString(storageKey, jsonString)
            // Notify any listening callback about the change
            changeListener?.refresh()
        } catch (e: Exception) {
            // Catch any exception that occurs during the removal process and print stack trace
            e.printStackTrace()
        }
    }

    // Set a listener to be notified when data changes
    fun setChangeListener(iChangeCallback: OnChangeListener) {
        changeListener = iChangeCallback
    }

    // Callback interface to notify when data changes
    interface OnChangeListener {
        fun refresh()
    }
}
