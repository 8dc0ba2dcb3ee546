/*
 * Checks GdtS2SCustomerSplash on both sides of bidding: after a won bid the fetched splash appears
 * in its container, and after a lost bid splashAd stays null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdtS2SCustomerSplashTest {
    @Test
    fun aSplashShownBeforeItsAdLoadsAppearsOnceLoaded() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val splash = GdtS2SCustomerSplash()
        splash.bid = Bid("bid", "imp", 1f, "", "")
        splash.fetchSplashAd(context) // as the won bid starts it
        val container = FrameLayout(context)

        // Showing the ad before its load finishes adds no view yet.
        splash.showAd(container)
        assertEquals(0, container.childCount)

        // Running the main looper's pending tasks completes the load, and the waiting show then
        // attaches exactly one view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, container.childCount)
    }

    @Test
    fun aLostBidFetchesNoAd() {
        val splash = GdtS2SCustomerSplash()
        splash.context = ApplicationProvider.getApplicationContext<Application>()
        splash.bid = Bid("bid", "imp", 1f, "", "")

        // false reports the bid as lost, so no ad fetch may start.
        splash.receiveBidResult(false, 2.0, 1, null)
        Thread.sleep(500) // the loss is reported from the adapters' background pool

        assertNull(splash.splashAd)
    }
}
