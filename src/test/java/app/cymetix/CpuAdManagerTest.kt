/*
 * Checks CpuAdManager's paging: one load delivers a page through the feed callback on the main
 * looper and advances pageIndex, and a second load started before the first ends is dropped. The
 * shared callback appends each delivered page to pages, and JUnit makes a new instance for each
 * test, so each test starts with an empty list. setUp gives the ad core its application context
 * and a default config before any manager exists.
 */
package app.cymetix

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.conduct.AppContext
import com.baidu.mobads.sdk.api.IBasicCPUData
import express.ad.LoadCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CpuAdManagerTest {
    private val pages = mutableListOf<List<IBasicCPUData>>()
    private val callback = object : LoadCallback<IBasicCPUData> {
        override fun onSuccess(data: List<IBasicCPUData>) { pages += data }
        override fun onError(errorCode: Int, errorMessage: String?) {}
    }

    @Before
    fun setUp() {
        AppContext.appContext = ApplicationProvider.getApplicationContext<Application>()
        AppContext.config = app.conduct.AdConfig.Builder().build()
    }

    @Test
    fun loadPage_deliversThePageToTheCallback() {
        val manager = CpuAdManager().apply { setFeedLoadCallback(callback) }
        manager.loadPage(true)
        // The page reaches the callback through the main looper, and idle() delivers it before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pages.size)
        assertEquals(1, manager.pageIndex)
    }

    @Test
    fun loadPage_whileLoading_isIgnored() {
        val manager = CpuAdManager().apply { setFeedLoadCallback(callback) }
        manager.loadPage(true)
        // This call comes before idle(), while the first load is still pending, so the manager
        // treats it as a load already in progress.
        manager.loadPage(true)
        shadowOf(Looper.getMainLooper()).idle()
        // pageIndex stays at 1, not 2: the ignored call neither advanced the page nor delivered a
        // second one.
        assertEquals(1, manager.pageIndex)
        assertEquals(1, pages.size)
    }
}
