/*
 * Receives each emitted list of withdraw entries and sorts a copy by ascending priority. It gives
 * the sorted list to the widget adapter and selects the first sorted entry as the current withdraw
 * item.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class CoinWidgetSortedListCollector(private val coinActivity: CoinWidgetActivity) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        val sortedItems: List<CacheEntry> = value.sortedWith { d, d1 -> compareValues(d.priority, d1.priority) };
        coinActivity.adapter.setItems(sortedItems, true);
        // An empty list still clears the adapter's items but selects nothing.
        if (value.isNotEmpty()) {
            coinActivity.onWithdrawItemSelected(sortedItems[0]);
        }
    }
}
