/*
 * A view model that builds a fixed list of strings, each produced by StringDecoder.decode, and
 * exposes it through a state flow. The itemsFlow initializer reads items while the view model is
 * being constructed, so the lazy list is decoded at construction time rather than on first outside
 * access.
 */
package app.analytics.events

import android.app.Application
import app.config.BaseViewModel
import app.text2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class StringListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The lazy delegate decodes every entry once and then returns the same list on each later
     * read.
     */
    val items by lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }

    /**
     * The flow starts with the same list that items holds. Because List is read-only, changing
     * what collectors see means assigning a new list to value.
     */
    val itemsFlow = MutableStateFlow<List<String>>(
        items
    )
}
