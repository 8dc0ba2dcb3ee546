/*
 * Sorts each emitted entry list and passes it to the fragment's adapter. While WalletRepository
 * has push enabled, it also selects the first entry.
 */
package app.wallet.withdraw

import app.settings.ChannelManager.getChannel
import app.text2.StringDecoder as StringTable
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: WithdrawFragment)
    : FlowCollector<List<CacheEntry>>
{
    override suspend fun emit(items: List<CacheEntry>) {
        val sortedItems = items.sortedWith(ItemComparator())
        fragment.itemAdapter.submit(sortedItems,true)
        val repository = WalletRepository
        if (repository.isPushEnabled){
            // An empty list skips the selection, but push may still be disabled below.
            if (sortedItems.isNotEmpty()){
                fragment.onWithdrawItemSelected(sortedItems.first())
            }
            // Push stays enabled only for a channel equal to a decoded value.
            if (getChannel() != StringTable.decode("", "")){
                repository.disablePush()
            }
        }
    }
}
