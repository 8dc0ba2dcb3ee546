/*
 * Robolectric test of FeedAdLoader. It is built with list positions 4 and 9, and each loadAd call
 * must render one loaded feed ad into the next position in turn. The ad core finds the feed's
 * screen through AppContext's activity getter, and SettingsStore is given an MMKV store before the
 * loader runs.
 */
package app.eltatra

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.conduct.ActivityProvider
import app.conduct.AppContext
import com.tencent.mmkv.MMKV
import express.ad.ExpressFeed
import express.ad.ExpressFeedListener
import express.ad.FeedItemListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class FeedAdLoaderTest {

    @Test
    fun aLoadedFeedAdIsRenderedIntoItsListPosition() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContext.appContext = context
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("feed", MMKV.SINGLE_PROCESS_MODE)))
        // the app hands the ad core the activity in front (app.text2.ActivityProvider): the feed's screen
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This getter always returns the same screen, so every load is placed on it.
        AppContext.config = app.conduct.AdConfig.Builder()
            .withActivityGetter(object : ActivityProvider { override val currentActivity: Activity = screen }).build()
        val rendered = mutableListOf<Int>()
        // The positions are filled in list order: the first ad at 4, the second at 9.
        val loader = FeedAdLoader(
            listOf(4, 9),
            object : FeedItemListener {
                // onRender records only the position it was given.
                override fun onRender(position: Int, data: ExpressFeed) { rendered += position }
            },
            object : ExpressFeedListener {
                override fun onAdImpressed(ad: ExpressFeed?) {}
                override fun onAdClicked(ad: ExpressFeed?) {}
            },
        )

        // each request loads one ad: the second fills the next position
        repeat(2) {
            loader.loadAd()
            // Each load's callbacks are posted to the main looper, so it is idled before the next
            // request.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Rendering must follow the order of the list, with no position repeated or skipped.
        assertEquals(listOf(4, 9), rendered)
    }
}
