/*
 * Holds the current tab list as a StateFlow and fills it on demand. The flow starts empty and
 * stays empty until loadItems runs. loadItems chooses one of two name lists of four entries and
 * publishes the TabInfo list built from it.
 */
package app.bus

import ads.dialog.AdFreeChecker
import android.app.Application
import app.config.BaseViewModel
import app.region.RegionConfig
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.MutableStateFlow

class TabsViewModel(app: Application) : BaseViewModel(app){
    val items: MutableStateFlow<List<TabInfo>> = MutableStateFlow(emptyList())

    fun loadItems() {
        // The first list is used only when the Domestic region is enabled and the user is not
        // ad-free; any other combination takes the second list.
        val functionList = if (RegionConfig.Domestic.isEnabled() && !AdFreeChecker.isAdFree()){
            listOf(
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
            )
        }else {
            listOf(
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
                Strings.StringDecoder.decode("", ""),
            )
        }
        // Assigning value emits the new list to collectors.
        items.value = TabBuilder.toItems(functionList)
    }
}
