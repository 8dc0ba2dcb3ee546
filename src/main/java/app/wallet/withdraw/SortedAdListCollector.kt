/*
 * Sorts each emitted list of cache entries by ascending price, submits it to the wallet fragment's
 * adapter and selects the cheapest entry as the withdraw item.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector
import app.wallet.withdraw.CacheEntry as AdItem

class SortedAdListCollector<T>(val walletDialogFragment: WalletDialogFragment) :
    FlowCollector<List<AdItem>> {
    private suspend fun List<AdItem>.handleSortedAds() {
        val sortedAds = this.sortedWith(object : Comparator<AdItem> {
            override fun compare(a: AdItem, b: AdItem): Int {
                return compareValues(a.price, b.price)
            }
        })
        walletDialogFragment.adapter.submitList(sortedAds, true)
        // An empty list skips selection, since first() would throw on it.
        if (sortedAds.isNotEmpty()) walletDialogFragment.onWithdrawItemSelected(sortedAds.first())
    }

    override suspend fun emit(value: List<AdItem>) {
        value.handleSortedAds()
    }
}
