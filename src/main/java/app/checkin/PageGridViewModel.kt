/*
 * Holds a list of decoded names and a seven-entry sign-in grid, and exposes each through a
 * MutableStateFlow. refreshStates reads the stored signed days and a day offset from SignInStreak
 * on the IO dispatcher. It then sets states on the shared items list (2 signed, 1 available today)
 * and republishes that list. Until refreshStates runs, every grid entry stays in state 0.
 */
package app.checkin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.BaseViewModel
import app.text2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PageGridViewModel(application: Application) : BaseViewModel(application) {

    // 38 names
    val names: List<String> by lazy {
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
     * Reading names here forces the lazy list to be built during construction, so all decoding
     * runs when the view model is created.
     */
    val namesFlow = MutableStateFlow(names)

    // sign-in items: default 7 entries (days 1..7) in state 0
    private val items = listOf(
        SignItem(1, StringDecoder.decode("", ""), 0),
        SignItem(2, StringDecoder.decode("", ""), 0),
        SignItem(3, StringDecoder.decode("", ""), 0),
        SignItem(4, StringDecoder.decode("", ""), 0),
        SignItem(5, StringDecoder.decode("", ""), 0),
        SignItem(6, StringDecoder.decode("", ""), 0),
        SignItem(7, StringDecoder.decode("", ""), 0),
    )
    /**
     * The flow holds the same list instance that refreshStates later changes in place.
     */
    val itemsFlow = MutableStateFlow(items)

    fun refreshStates() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each stored day must lie in 1..7, because a value of 0 or 8 would index outside the
            // seven items and throw.
            val prefs = SignInStreak.readDayDigits()
            // mark signed days (values are 1-based day numbers)
            if (prefs.isNotEmpty()) {
                prefs.forEach { day ->
                    items[day - 1].state = 2
                }
            }
            // mark today as available if not already signed
            val todayIndex = SignInStreak.daysSinceStart() + 1 // 1..7
            // For example, if daysSinceStart() returns 2 and the stored days are [1, 2],
            // todayIndex is 3, so entry 3 becomes 1 and entries 1 and 2 stay 2. A result of 7 or
            // more falls outside the range, and no entry is marked available.
            if (todayIndex in 1..7) {
                if (!prefs.contains(todayIndex)) {
                    items[todayIndex - 1].state = 1
                }
            }
            itemsFlow.value = items
        }
    }
}
