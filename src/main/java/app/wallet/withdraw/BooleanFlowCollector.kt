/*
 * Applies window flags to the wallet fragment's activity each time the collected Boolean flow
 * emits true.
 */
package app.wallet.withdraw

import app.permission.WindowHelper
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector<T>(val walletDialogFragment: WalletDialogFragment) :
    FlowCollector<Boolean> {
    private suspend fun Boolean.handleFlag() {
        // False emissions do nothing, and requireActivity throws if the fragment is detached when
        // true arrives.
        if (this) WindowHelper.applyWindowFlags(
            walletDialogFragment.requireActivity(), -0x1
        )
    }

    override suspend fun emit(value: Boolean) {
        value.handleFlag()
    }
}
