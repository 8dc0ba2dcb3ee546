/*
 * Puts each emitted list of entries into the activity's adapter, sorted by order, and selects the
 * first entry when the list is not empty.
 */
package app.wallet.withdraw

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SlotListCollector(private val activity: RewardActivity) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        val sorted = value.sortedBy { it.order }
        activity.adapter.setItems(sorted, true)
        if (sorted.isNotEmpty()) activity.onWithdrawItemSelected(sorted.first())
        // The guide is shown only for exactly six entries, and only after a 200 ms suspend.
        if (sorted.size == 6 && WalletRepository.instance.shouldShowGuide()) {
            delay(200)
            activity.showGuide()
        }
    }
}
