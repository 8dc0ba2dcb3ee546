/*
 * Robolectric tests that drive AdSlotManager through the registered SDK adapters, against a
 * strategy built in setUp. They cover an interstitial, a rewarded and a banner slot, a preload, an
 * unknown slot, and ActivityTracker's foreground bookkeeping. The activity created in setUp is
 * what AppContext's activity getter hands to the ad layer. Asynchronous work is pumped by
 * runUntil, which stops after five seconds, so a test that never gets its answer fails on its
 * assertions rather than hanging.
 */
package ad.loader

import ad.core.ActivityTracker
import ad.core.AdCache
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import ads.gdt.GdtAdProvider
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.AdSlot2
import app.ads.config.ParallelConfig
import app.conduct.ActivityProvider
import app.conduct.AppContext
import app.conduct.PlatformManager
import app.conduct.SdkFacade
import app.error.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Slot requests as the screens make them, loading through the GDT and TopOn stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContext.appContext = application
        // The getter reads the activity field on each call, so it returns the activity created
        // just above.
        AppContext.config = app.conduct.AdConfig.Builder()
            .withActivityGetter(object : ActivityProvider { override val currentActivity: Activity? get() = activity })
            .build()
        // As AppInitializer registers them; the strategy (server data, built here) has TopOn (1002) serve two slots
        // and GroMore (1001) the banner.
        SdkFacade.registerAd(2, GdtAdProvider())
        SdkFacade.registerAd(1001, ad.model.AdSdkInitializer())
        SdkFacade.registerAd(1002, adapter.topon.AdSdkInitializer())
        // Each slot holds one parallel group with one AdConfig whose ad id is "ad-" plus the slot
        // id; for example, slot 1020 gets ad-1020 on platform 1002, which is the cache key
        // aPreloadedSlotCanBeShown waits on.
        fun slot(id: Int, platformId: Int, model: String) =
            AdSlot2(id, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(platformId, "ad-$id", model, 0, 1))), null)
        // The strategy lists the three platforms with their app ids and only slots 1020, 2000 and
        // 1041; unknownSlotFails relies on 4242 being absent.
        val strategy = AdConfig2(mapOf(2 to "gdt-app", 1001 to "tt-app", 1002 to "topon-app"), listOf(2, 1001, 1002),
            listOf(slot(1020, 1002, "200"), slot(2000, 1002, "400"), slot(1041, 1001, "500")))
        PlatformManager.getInstance().useStrategy(strategy)
    }

    /** Runs the main looper, 10 ms a step (and waits for the strategy snapshot loaded on the IO dispatcher) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline is in wall-clock time. idleFor advances Robolectric's clock by 10 ms, while
        // the real sleep lets SDK and IO threads make progress between steps.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Keeps whichever answer arrives first. On timeout it returns (null, false), which makes the
     * later ad!! throw.
     */
    private fun request(slotId: Int): Pair<AdShowable?, Boolean> {
        var ad: AdShowable? = null
        var failed = false
        AdSlotManager.getInstance().requestAds(slotId, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) { ad = adFlyweight }
            override fun onFailure() { failed = true }
        })
        runUntil { ad != null || failed }
        return ad to failed
    }

    private class Events : AdEventListener {
        val seen = mutableListOf<String>()
        override fun onAdShown() { seen += "click" }
        override fun onAdClosed() { seen += "impression" }
        override fun onAdFailed(error: ApiError) { seen += "failed" }
        /**
         * The report entry carries the slot, platform and ad id; the tests match only its
         * "closed:<slot>:" prefix.
         */
        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            seen += "closed:$slotId:$platformId:$adId"
        }
    }

    /**
     * The ad is shown over a fresh, detached FrameLayout.
     */
    private fun showAndClose(ad: AdShowable, events: Events) {
        ad.show2(activity, FrameLayout(activity), events)
        runUntil { "impression" in events.seen }
        // This needs the show to have opened a dialog; getLatestDialog returns the last one shown,
        // and dismissing it is what triggers the close and report events waited for next.
        ShadowDialog.getLatestDialog().dismiss()
        runUntil { events.seen.any { it.startsWith("closed") } }
    }

    @Test
    fun interstitialSlotLoadsShowsAndReportsBack() {
        val (ad, _) = request(1020)
        val events = Events()
        showAndClose(ad!!, events)
        assertEquals("impression", events.seen.first())
        // The report must be the last event, after any other callbacks from the close.
        assertTrue(events.seen.last().startsWith("closed:1020:"))
    }

    @Test
    fun rewardedSlotReportsItsReward() {
        val (ad, _) = request(2000)
        var rewarded = false
        (ad as RewardVerifier).setRewardVerifyCallback(object : RewardVerifyCallback {
            override fun onRewardVerified() { rewarded = true }
        })
        val events = Events()
        showAndClose(ad, events)
        assertTrue(rewarded)
        assertTrue(events.seen.last().startsWith("closed:2000:"))
    }

    @Test
    fun aPreloadedSlotCanBeShown() {
        AdSlotManager.getInstance().preload(1020)
        // The two zero arguments are passed as they stand to AdCache.isReady.
        runUntil { AdCache.getInstance().isReady("ad-1020", 0, 0) }
        assertTrue(AdSlotManager.getInstance().canShowAd(1020))
    }

    @Test
    fun aBannerSlotLoadsOnceItsAdRenders() {
        val (ad, _) = request(1041)
        // Slot 1041 is served by platform 1001, whose adapter yields BannerExpressAdAdapter.
        assertTrue(ad is ad.model.BannerExpressAdAdapter)
    }

    /**
     * The slots show over the tracked activity; a screen that finishes after starting the next one leaves that one tracked,
     * and each activity's foreground time counts across the switch.
     */
    @Test
    fun theForegroundActivityStaysTrackedWhenTheOneBeforeItEnds() {
        // A tracker separate from the one the app uses is registered, so only these two activities
        // feed it.
        val tracker = ActivityTracker()
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(tracker)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // The real sleeps give each activity about 100 ms in front, which is what makes the total
        // at least 200 ms.
        Thread.sleep(100)
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // The first activity is destroyed only after the second has resumed, the order a screen
        // follows when it starts the next one and then finishes.
        first.pause().stop().destroy()
        assertSame(second.get(), tracker.currentActivity)
        Thread.sleep(100)
        second.pause().stop()
        assertTrue(tracker.totalForegroundMillis >= 200)
    }

    @Test
    fun unknownSlotFails() {
        // An id missing from the strategy must end in onFailure with no ad.
        val (ad, failed) = request(4242)
        assertTrue(failed)
        assertEquals(null, ad)
    }
}
