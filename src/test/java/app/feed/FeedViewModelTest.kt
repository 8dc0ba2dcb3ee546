/*
 * Robolectric tests of FeedViewModel. One test reads fuel prices from the JSON kept in
 * SettingsStore. The other covers failure reporting, both for an answer whose code is not 200 and
 * for a request that fails outright. Before each test, the store is backed by MMKV.
 */
package app.feed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.IHttpState
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun openStore() {
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun storedFuelPricesAreReadPerProvince() {
        // the feed's stored object -> array -> {province, prices…}, all keys hidden ("")
        SettingsStore.getInstance().putString("", """{"": [{"": "8.1"}, {"": "7.9"}]}""")
        // loadFeedItems returns a nullable list; the !! fails the test if the stored JSON was not
        // read.
        val items = FeedViewModel(app).loadFeedItems()!!
        assertEquals(listOf("8.1", "7.9"), items.map { it.province })
        assertEquals("7.9", items[1].type92)
    }

    @Test
    fun anAnswerWithoutCode200ReportsFailure() {
        val vm = FeedViewModel(app)
        val calls = mutableListOf<String>()
        vm.setHttpState(object : IHttpState<Unit> {
            override fun success() { calls += "success" }
            override fun fail() { calls += "fail" }
        })
        // The JSON is passed straight to the collector, as if the request had answered, so no
        // network is needed.
        runBlocking { FeedViewModel.FeedCollector(vm).emit("""{"": 500}""") }
        assertEquals(listOf("fail"), calls)

        // no answer at all (the request itself fails) reports failure too
        calls.clear()
        vm.fetchFeed()
        // The test polls for up to 50 rounds of 100 ms, idling the main looper each round, because
        // the failure is posted from a background request.
        repeat(50) { if (calls.isEmpty()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("fail"), calls)
    }
}
