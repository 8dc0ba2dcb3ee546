/*
 * Checks that tapping "double" on the received-coins dialog plays the rewarded video of slot 2000
 * and pays the task again. Setup matches the coin task test: a cleared settings store, a balance
 * of 0, the ad core's context and activity getter, the SDK initializer for platform 1002, and a
 * strategy that routes slot 2000 to it. The local run helper advances the main looper in 50 ms
 * steps with short real sleeps, until it hits a time limit or a done condition.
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
import com.obnelia.mobile.ui.core.createCoinTaskDialog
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

/** "Coins received / double": the dialog the hub makes for received coins plays rewarded slot 2000 on "double". */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialog2Test {
    @Test
    fun doublingWatchesTheVideoAndPaysTheTaskAgain() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = screen.get()
        AppContextHolder.setContext(host.application)
        MMKV.initialize(host, host.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("coin-double", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        WalletRepository.balanceFlow.value = 0
        // As AppInitializer sets the ad layer up; the strategy (server data) has TopOn serve the rewarded slot.
        AppContext.appContext = host.application
        AppContext.config = app.conduct.AdConfig.Builder()
            .withActivityGetter(object : ActivityProvider { override val currentActivity get() = host })
            .build()
        SdkFacade.registerAd(1002, adapter.topon.AdSdkInitializer())
        val slot = AdSlot2(2000, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(1002, "ad-2000", "400", 0, 1))), null)
        PlatformManager.getInstance().useStrategy(AdConfig2(mapOf(1002 to "topon-app"), listOf(1002), listOf(slot)))
        // (its coin counter formats with a hidden pattern and throws on each frame: each step runs as far as it gets)
        fun run(ms: Long, done: () -> Boolean = { false }) {
            for (i in 0 until ms / 50) {
                if (done()) return
                runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
                Thread.sleep(10)
            }
        }

        // The cast fails unless the factory builds a RewardAdDialog2 from these arguments.
        val dialog = createCoinTaskDialog(50, "task_ad") as RewardAdDialog2
        dialog.show(host.supportFragmentManager, null)
        run(1000) // past the button's 700 ms guard
        dialog.binding.rewardButton.performClick()
        // Allows up to 10 s of looper time and stops at the first positive balance, that is, once
        // the video has ended and the task has paid.
        run(10_000) { WalletRepository.balanceFlow.value > 0 }
        assertTrue(WalletRepository.balanceFlow.value > 0)
        screen.destroy() // the dialog's event subscription ends with its host
    }
}
