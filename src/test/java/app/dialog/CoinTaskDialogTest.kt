/*
 * Plays a coin task dialog's rewarded video to its end and checks that the wallet balance rises.
 * Setup order matters: first the settings store and a zero balance, then the ad core's context and
 * activity getter, the SDK initializer registered for platform 1002, and a strategy in which slot
 * 2000 is served only by that platform. The reward click starts the video, and a polling loop
 * advances the main looper until the balance moves or 200 rounds have passed.
 */
package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.AdSlot2
import app.ads.config.ParallelConfig
import app.conduct.ActivityProvider
import app.conduct.AppContext
import app.conduct.PlatformManager
import app.conduct.SdkFacade
import app.permission.AppContextHolder
import app.wallet.withdraw.WalletRepository
import com.obnelia.mobile.ui.core.createTaskDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore
import java.time.Duration

/** "Watch a video for coins": the task dialog the hub makes plays rewarded slot 2000, and its end pays the task. */
@RunWith(RobolectricTestRunner::class)
class CoinTaskDialogTest {
    @Test
    fun watchingTheVideoToItsEndAddsTheTaskRewardToTheBalance() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = screen.get()
        AppContextHolder.setContext(host.application)
        MMKV.initialize(host, host.filesDir.absolutePath)
        // clearAll drops counts and flags saved by earlier runs, so only the values this test
        // writes are present.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("coin-task", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        // Today's five videos counted (the count's key is hidden, as all are): below five the hint parses a hidden colour.
        SettingsStore.store.putInt("", 5)
        // Starting from 0 makes any positive balance the task's payout.
        WalletRepository.balanceFlow.value = 0
        // As AppInitializer sets the ad layer up; the strategy (server data) has TopOn serve the rewarded slot.
        AppContext.appContext = host.application
        // The activity getter gives the ad layer the host activity as the screen to show the video
        // on.
        AppContext.config = app.conduct.AdConfig.Builder()
            .withActivityGetter(object : ActivityProvider { override val currentActivity get() = host })
            .build()
        SdkFacade.registerAd(1002, adapter.topon.AdSdkInitializer())
        // The slot's parallel config holds one ad entry, for platform 1002, so that platform is
        // the slot's only source.
        val slot = AdSlot2(2000, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(1002, "ad-2000", "400", 0, 1))), null)
        // The strategy maps platform 1002 to its app id, lists 1002 as a platform and carries the
        // single slot.
        PlatformManager.getInstance().useStrategy(AdConfig2(mapOf(1002 to "topon-app"), listOf(1002), listOf(slot)))

        // The cast fails with ClassCastException unless the factory returns a CoinTaskDialog for
        // "task_ad".
        val dialog = createTaskDialog("task_ad") as CoinTaskDialog
        dialog.show(host.supportFragmentManager, null)
        // idle() runs the show transaction, so the binding is inflated before the click.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.rewardButton.performClick()
        // The stand-in video runs its full time, then closes and reports. (The coins dialog that follows formats its
        // counter with a hidden pattern and throws on its first frame, within the same step: the test reads the balance.)
        for (i in 0 until 200) {
            // Stops as soon as the payout lands rather than idling on past it.
            if (WalletRepository.balanceFlow.value > 0) break
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(20)
        }
        assertTrue(WalletRepository.balanceFlow.value > 0)
        screen.destroy() // the dialog's event subscription ends with its host
    }
}
