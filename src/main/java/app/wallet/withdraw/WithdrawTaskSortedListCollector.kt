/*
 * Collects item lists for WithdrawTaskDialog: each emission is sorted with ItemComparator and
 * submitted to the adapter, and if the list is not empty its first entry is selected.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawTaskSortedListCollector(private val dialog: WithdrawTaskDialog) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        val sorted = value.sortedWith(ItemComparator())
        dialog.adapter.submitList(sorted, true)
        if (sorted.isNotEmpty()) {
            dialog.onWithdrawItemSelected(sorted.first())
        }
    }
}
