/*
 * Calls WindowHelper.update with -1 for the activity each time the flow emits true; false values
 * are ignored.
 */
package app.wallet.withdraw

import app.permission.WindowHelper
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(private val activity: RewardActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value)
            WindowHelper.update(activity, -1)
    }
}
