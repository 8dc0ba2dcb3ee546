/*
 * Checks the coin payouts TaskManagerImpl computes when a rewarded ad ends, using the default
 * remote config. setUp gives each test a cleared store and a zero balance, so the balance after
 * the calls is exactly the payout.
 */
package app.money

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import app.wallet.withdraw.WalletRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

/** The reward rules as a rewarded ad's end reaches them: TaskManagerImpl hands the task to the local engine. */
@RunWith(RobolectricTestRunner::class)
class TaskManagerImplTest {

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("task-manager", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        WalletRepository.balanceFlow.value = 0
    }

    @Test
    fun aFinishedRewardedAdAddsTheTableRewardToTheBalance() {
        // default remote config: cap 5000, double novice reward 1332; the first tasks pay 133 per mille of the rest
        TaskManagerImpl.startTask("task_ad")
        // (5000 - 1332) * 133 / 1000 = 3668 * 133 / 1000 = 487844 / 1000, which integer division
        // cuts to 487.
        assertEquals((5000 - 1332) * 133 / 1000, WalletRepository.balanceFlow.value)
    }

    @Test
    fun closingTheAdEarlyGivesNothing() {
        // With isCompeted false the ad was closed early, and success alone earns nothing.
        TaskManagerImpl.completeTask(isSuccess = true, isCompeted = false)
        assertEquals(0, WalletRepository.balanceFlow.value)
    }

    @Test
    fun fromTheFourthTaskTheRewardDropsToTheNextTier() {
        repeat(4) { TaskManagerImpl.startTask("task_ad") }
        // Three tasks at 487 each, plus a fourth at 3668 * 73 / 1000 = 267 (267.764 cut down),
        // gives 1461 + 267 = 1728.
        assertEquals(3 * ((5000 - 1332) * 133 / 1000) + (5000 - 1332) * 73 / 1000, WalletRepository.balanceFlow.value)
    }

    @Test
    fun aFinishedNoviceTaskPaysTheDoubleNoviceReward() {
        // Completing with no startTask call pays the flat 1332, not a share of the remaining cap.
        TaskManagerImpl.completeTask(isSuccess = true, isCompeted = true)
        assertEquals(1332, WalletRepository.balanceFlow.value)
    }
}
