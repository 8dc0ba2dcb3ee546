/*
 * When true is emitted, sets the activity's status bar to a fixed decoded color. False changes
 * nothing, so the color is never restored here.
 */
package app.wallet.withdraw

import android.graphics.Color
import app.text2.StringDecoder as StringTable
import app.permission.WindowHelper
import kotlinx.coroutines.flow.FlowCollector

class ColorFlagCollector(private val fragment: WithdrawFragment) : FlowCollector<Boolean> {

    override suspend fun emit(isInactive: Boolean) {
        if (isInactive) {
            WindowHelper.setStatusBarColor(fragment.requireActivity(), Color.parseColor(StringTable.decode("", "")))
        }
    }
}
