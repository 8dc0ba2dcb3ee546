/*
 * Drives WithdrawViewModel's gate checks with one server config and a callback that records each
 * error code, then checks the watched-ad count and how a withdraw uses it up. Each check call
 * meets one more requirement than the one before it, so the recorded codes show which gate refuses
 * next. The state lives in SettingsStore and in WalletRepository's cashFlow and adCount, so each
 * test writes what it needs before it acts.
 */
package app.wallet.withdraw

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.provider.ConfigProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

/** The wallet's gates and its watched-ad count, through WithdrawViewModel and WalletRepository; each test starts
 * from a fresh store (the balance is read once, when WalletRepository starts: TaskManagerImplTest covers it). */
@RunWith(RobolectricTestRunner::class)
class WalletGatesTest {

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // MMKV has to be initialized before mmkvWithID can open a store, so this line comes first.
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("wallet-gates", MMKV.SINGLE_PROCESS_MODE)))
    }

    @Test
    fun eachGateRefusesAWithdrawWithItsCode() {
        val model = WithdrawViewModel(ApplicationProvider.getApplicationContext<Application>())
        // A tier asks for coin cash, needViews watched ads and needDays login days; its other
        // fields stay fixed.
        fun tier(coin: Int, needViews: Int, needDays: Int) = WalletItemData(coin, 1, WalletAdditional("f", 0, needViews, 2, needDays, true))
        // the server config: 50 cash, 2 login days, no ads watched today
        model.applyConfig(WalletConfigData(50, listOf(tier(100, 5, 7)), ""))
        val codes = mutableListOf<WithdrawErrorCode>()
        val callback = object : WithdrawCallback {
            override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) {
                codes += withdrawErrorCode
            }
        }

        // Cash is 50 against the 100 required, so the code is COIN_DISCONTENT.
        model.checkWithdrawable(tier(100, 5, 7), callback)
        // Cash of 1000 passes the coin gate, but no ads have been watched, so the next code is
        // VIEW_COUNT_DISCONTENT.
        WalletRepository.cashFlow.value = 1000
        model.checkWithdrawable(tier(100, 5, 7), callback)
        // Five watched ads meet needViews 5, but 2 login days fall short of 7, so the code is
        // LOGIN_DAY_DISCONTENT.
        repeat(5) { AdViewCounter.incrementAdViewCount() }
        model.checkWithdrawable(tier(100, 5, 7), callback)
        // Lowering needDays to 2 matches the config's login days, so every gate passes and
        // START_WITHDRAW is reported.
        model.checkWithdrawable(tier(100, 5, 2), callback)

        assertEquals(
            listOf(
                WithdrawErrorCode.COIN_DISCONTENT,
                WithdrawErrorCode.VIEW_COUNT_DISCONTENT,
                WithdrawErrorCode.LOGIN_DAY_DISCONTENT,
                WithdrawErrorCode.START_WITHDRAW
            ),
            codes
        )
    }

    @Test
    fun adsWatchedEarlierTodayStillCountLaterThatDay() {
        // This is midnight of the current day in the default time zone, and the count key below is
        // built from it.
        val startOfToday = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        // the count as it was stored by a watch in the day's first hour
        SettingsStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$startOfToday", 4)
        // adViewCount reads the count under today's midnight key, so a count stored at any earlier
        // hour of the day is found.
        assertEquals(4, AdViewCounter.adViewCount)
    }

    @Test
    fun aTierWithoutItsAdditionalDataCanStillBeRequested() {
        Robolectric.setupContentProvider(ConfigProvider::class.java)
        WithdrawViewModel(ApplicationProvider.getApplicationContext<Application>()).requestWithdraw(WalletItemData(100, 1, null), null)
    }

    @Test
    fun aWithdrawUsesUpFiveWatchedAdsButNeverGoesBelowZero() {
        // With 7 ads stored, one withdraw takes 5 and leaves 2.
        SettingsStore.putInt("", 7)
        WalletRepository.decrementAdCount()
        assertEquals(2, WalletRepository.adCount)
        WalletRepository.decrementAdCount()
        // A second withdraw would reach -3, but the count stops at 0.
        assertEquals(0, WalletRepository.adCount)
    }

    @Test
    fun aWithdrawThatSucceedsAfterItsPageClosedEndsQuietly() {
        Robolectric.setupContentProvider(ConfigProvider::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = WithdrawFragment()
        activity.supportFragmentManager.beginTransaction().add(page, "withdraw").commitNow()
        val item = CacheEntry(0, 100, 1, "f", 1, 5, true, false, false, true)
        // The item is added while the page is still attached.
        page.itemAdapter.items += item
        // The page is removed before the result arrives, so the listener below works on a closed
        // page.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        SettingsStore.putInt("", 7)

        // SUCCESS for a closed page must not throw.
        WithdrawFragmentResultListener(page).onWithdrawResult(WithdrawErrorCode.SUCCESS, item)

        // no cash dialog without a page, but the withdraw still uses up its watched ads
        assertEquals(2, WalletRepository.adCount)
    }
}
