/*
 * Keeps a fixed list of sixteen decoded strings and exposes it as the starting value of a mutable
 * state flow that observers can collect or replace.
 */
package app.wallet.withdraw

import android.app.Application
import app.config.BaseViewModel
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.MutableStateFlow

class StringListViewModel(
    application: Application
) : BaseViewModel(application) {
    val items: List<String> by lazy {
        listOf(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
        )
    }

    /**
     * Reading items here runs the lazy block during construction, so all decoding happens when the
     * view model is created.
     */
    val itemsFlow: MutableStateFlow<List<String>> = MutableStateFlow(items)

}
