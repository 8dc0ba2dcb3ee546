/*
 * Robolectric test of the path from SplashActivity to MainActivity. It gives the ad layer a
 * strategy in which TopOn serves splash slots 1010 to 1014, agrees to the consent dialog, and then
 * advances the looper until the main screen is started. It also checks that the start intent
 * carries an extra telling the main screen where the start came from.
 */
package app.splash

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.view.View
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.AdSlot2
import app.ads.config.ParallelConfig
import app.conduct.AppContext
import app.conduct.PlatformManager
import app.conduct.SdkFacade
import app.bus.PolicyDialogFragment
import neo.android.ctscroge.tjb.R
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import java.time.Duration
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun afterConsentAndTheSplashAdTheSplashOpensTheMainScreen() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(application)
        MMKV.initialize(application, application.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("splash", MMKV.SINGLE_PROCESS_MODE)))
        // As AppInitializer sets the ad layer up; the strategy (server data) has TopOn serve the splash slots.
        AppContext.appContext = application
        AppContext.config = app.conduct.AdConfig.Builder().build()
        // Platform 1002 is the only one registered and the only one the strategy lists.
        SdkFacade.registerAd(1002, adapter.topon.AdSdkInitializer())
        // Each splash slot gets one config with ad id "ad-" plus the slot id; for example, slot
        // 1012 gets ad-1012.
        val slots = (1010..1014).map { AdSlot2(it, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(1002, "ad-$it", "100", 0, 1))), null) }
        PlatformManager.getInstance().useStrategy(AdConfig2(mapOf(1002 to "topon-app"), listOf(1002), slots))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling lets the consent dialog fragment be added.
        shadowOf(Looper.getMainLooper()).idle()
        // the consent dialog: agree
        val policy = splash.supportFragmentManager.fragments.filterIsInstance<PolicyDialogFragment>().single()
        policy.requireDialog().findViewById<View>(R.id.agreeButton).performClick()
        var next: android.content.Intent? = null
        // The loop advances up to 60 seconds of looper time. nextStartedActivity hands each intent
        // out only once, so the last non-null one is kept until MainActivity's appears.
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
            next = shadowOf(application).nextStartedActivity ?: next
            if (next?.component?.className == MainActivity::class.java.name) break
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // the main screen is told where the start came from (an extra under a hidden key)
        assertTrue(next!!.hasExtra(""))
    }
}
