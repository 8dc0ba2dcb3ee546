/*
 * Exercises the wallet's data layer directly. A withdraw cell is inserted, found by flag, observed
 * and deleted through the AppDatabase DAO. The level-table parser turns JSON into counts and gives
 * null for text that is not JSON. AdViewCounter counts up and is consumed without going below
 * zero.
 */
package app.wallet.withdraw

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.provider.ConfigProvider
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

/** The wallet's data: the withdraw-cell database, the level table, the hourly ad-view count. */
@RunWith(RobolectricTestRunner::class)
class WalletDataTest {

    @Test
    fun withdrawCellsGoThroughTheAppDatabase() = runBlocking {
        Robolectric.setupContentProvider(ConfigProvider::class.java)
        val dao = AppDatabase.cacheEntryDao()
        val cell = ItemMapper.fromWalletItem(WalletItemData(10000, 1, WalletAdditional("f1", 0, 5, 0, 7, true)))
        withContext(Dispatchers.IO) { dao.insert(cell) }

        // single() fails if no cell, or more than one, carries the flag "f1".
        val stored = withContext(Dispatchers.IO) { dao.findByFlag("f1") }.single()
        // The 10000 coins of the WalletItemData are stored as 100, and the needed view count 5
        // comes from the third WalletAdditional argument.
        assertEquals(100, stored.coinAmount)
        assertEquals(5, stored.needViewCount)
        assertEquals(listOf(stored), dao.observeAll().first())

        withContext(Dispatchers.IO) { dao.delete(stored) }
        assertTrue(dao.observeAll().first().isEmpty())
    }

    @Test
    fun levelTableIsReadAsCounts() {
        // the JSON keys are hidden (empty), so each field reads the one value
        assertEquals(7, WithdrawLevelParser.parseLevelList("[{\"\": 7}]")!!.list.single().count)
        assertNull(WithdrawLevelParser.parseLevelList("not json"))
    }

    @Test
    fun adViewsAreCountedPerHourAndConsumedDownToZero() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("wallet", MMKV.SINGLE_PROCESS_MODE)))

        repeat(3) { AdViewCounter.incrementAdViewCount() }
        assertEquals(3, AdViewCounter.adViewCount)
        // Consuming 5 from a count of 3 stops at zero instead of giving -2.
        AdViewCounter.consumeAdViewCount(5)
        assertEquals(0, AdViewCounter.getAdViewCount())
    }
}
