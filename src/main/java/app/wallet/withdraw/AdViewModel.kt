/*
 * Holds three integer state flows, each starting at 0: coin, progress and target. Every alias
 * getter returns one of these same flow objects, so a value written under one name is seen under
 * all of them.
 */
package app.wallet.withdraw

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The "watch N ads to withdraw" dialogs' state: the item's coins, the ads watched and the ads needed. */
class AdViewModel : ViewModel() {
    val coin = MutableStateFlow(0)
    val progress = MutableStateFlow(0)
    val target = MutableStateFlow(0)

    /** The same flows under the names the other dialogs read. */
    val coinFlow get() = coin
    val adCountFlow get() = progress
    val adLimitFlow get() = target
    val coinAmount get() = coin
    val adCount get() = progress
    val adLimit get() = target
}
