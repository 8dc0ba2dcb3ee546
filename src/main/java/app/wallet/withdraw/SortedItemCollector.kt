package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects wallet items from flow and submits sorted list to adapter
 */
class SortedItemCollector(private val activity: WithdrawDialogActivity) : FlowCollector<List<WalletItemData>?> {
    override suspend fun emit(value: List<WalletItemData>?) {
        submitSortedList(value)
    }

    suspend fun submitSortedList(value: List<WalletItemData>?) {
        value?.let {
            activity.walletAdapter.submitList(it.sortedWith(ItemOrderComparator()), clear = true)
        }
    }
}
