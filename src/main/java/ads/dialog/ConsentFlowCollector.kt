/*
 * Collects Boolean values and, for each true one, applies window flags to the fragment's activity;
 * false values are ignored.
 */
package ads.dialog

import app.window.applyWindowFlags
import kotlinx.coroutines.flow.FlowCollector

class ConsentFlowCollector(private val fragment: BaseBindingFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.requireActivity().applyWindowFlags(true)
        }
    }
}
