/*
 * Shows each emitted list of entries in the coin screen's adapter, ordered by ascending sortIndex.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能：排序数据收集器
 */
class SortedListCollector(
    private val coinHome: CoinHomeActivity,
) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        updateSortedList(value)
    }

    /**
     * 更新排序后的列表
     */
    suspend fun updateSortedList(config: List<CacheEntry>) {
        val sortedList = config.sortedBy { it.sortIndex }
        coinHome.coinAdapter.setItems(sortedList, true)
        val walletRepository = WalletRepository.instance
        // While push is enabled, the first sorted entry is selected automatically. The flag is
        // then cleared even when the list was empty, so this happens at most once per enable.
        if (walletRepository.isPushEnabled()) {
            if (sortedList.isNotEmpty()) {
                coinHome.onWithdrawItemSelected(sortedList.first())
            }
            walletRepository.disablePush()
        }
    }
}
