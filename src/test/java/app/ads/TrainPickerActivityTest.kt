/*
 * Checks that picking a hot city in the train picker hands it back to the caller. A station file
 * is written into filesDir under the name CatalogViewModel uses, so the picker loads exactly one
 * city. The activity is then set up, the looper drained and the window laid out by hand so the
 * hot-city list has view holders to click. The result code and the city string in the result
 * intent are asserted.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.catalog.CatalogViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import preference.MmkvStore
import preference.SettingsStore
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainPickerActivityTest {

    @Test
    fun aTappedHotCityIsHandedBackToTheSearchForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.setContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("picker", MMKV.SINGLE_PROCESS_MODE)))
        // the station list as AssetCache keeps it once read (all keys are hidden strings: "")
        File(app.filesDir, CatalogViewModel(app).assetName).writeText("""{"": [{"": {"": {"": [{"": "Wuhan"}]}}}]}""")

        val picker = Robolectric.buildActivity(TrainPickerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // layOut runs both before and after the list is looked up, so a row bound after the first
        // pass is also measured and placed before the click; if position 0 had no holder, the !!
        // below would throw.
        layOut(picker)
        val hotList = picker.findViewById<RecyclerView>(neo.android.ctscroge.tjb.R.id.header_list)
        layOut(picker)
        hotList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(neo.android.ctscroge.tjb.R.id.clickView).performClick()

        assertEquals(1001, shadowOf(picker).resultCode)
        assertEquals("Wuhan", shadowOf(picker).resultIntent.getStringExtra(""))
    }

    /**
     * Measures and lays out the whole window at 1080 by 1920 pixels so the RecyclerViews have a
     * size to fill with rows.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        // EXACTLY makes each pass take the given size, whatever the views ask for.
        val spec = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        root.measure(spec(1080), spec(1920))
        root.layout(0, 0, 1080, 1920)
    }
}
