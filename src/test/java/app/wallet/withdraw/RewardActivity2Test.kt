/*
 * Opens RewardActivity2 with a balance of 300 in WalletRepository and one tier inserted into
 * AppDatabase, then checks the coin text and that the adapter holds every stored tier ordered by
 * coin amount. Unlike the CoinWidgetActivity check, it opens the page without calling markOpened
 * first.
 */
package app.wallet.withdraw

import android.os.Looper
import app.provider.ConfigProvider
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

/** The wallet page RewardActivity2: it shows the coin balance and the withdraw tiers stored in the database. */
@RunWith(RobolectricTestRunner::class)
class RewardActivity2Test {

    @Test
    fun showsTheBalanceAndTheStoredTiers() {
        Robolectric.setupContentProvider(ConfigProvider::class.java)
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("reward2", MMKV.SINGLE_PROCESS_MODE)))
        WalletRepository.balanceFlow.value = 300
        // A WalletItemData of 10000 coins, which the final assertion expects to find with
        // coinAmount 100 and flag "f1".
        val tier = ItemMapper.fromWalletItem(WalletItemData(10000, 1, WalletAdditional("f1", 0, 5, 0, 7, true)))
        // the database outlives a test (AppDatabase is built once): the page shows every stored tier, ours among them
        val stored = runBlocking { withContext(Dispatchers.IO) { AppDatabase.cacheEntryDao().insert(tier) }; AppDatabase.cacheEntryDao().observeAll().first() }

        val activity = Robolectric.buildActivity(RewardActivity2::class.java).setup().get()
        // Polls up to 50 times, 20 ms apart, and idles the main looper only while the adapter
        // still holds fewer items than the database returned.
        repeat(50) { if (activity.adapter.items.size < stored.size) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        // the task centre counts 100 coins to one unit of the balance shown
        assertEquals("3.0", activity.binding.coinText.text.toString())
        assertEquals(stored.sortedBy { it.coinAmount }, activity.adapter.items)
        assertTrue(activity.adapter.items.any { it.flag == "f1" && it.coinAmount == 100 })
    }
}
