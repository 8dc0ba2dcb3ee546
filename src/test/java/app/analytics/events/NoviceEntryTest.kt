/*
 * Walks the novice entry from the options menu to the day-mode picker, one fragment at a time.
 * Each step clicks a view and drains the main looper so the next dialog's transaction has
 * committed. It then finds that dialog by type with single, which throws if none or more than one
 * is present. The final check reads the guide adapter's items for their day values.
 */
package app.analytics.events

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import com.mob.ui.brivelin.BriveLinGuide2Fragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class NoviceEntryTest {

    @Test
    fun theMenuLeadsThroughTheEntryDialogToTheDayModePicker() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("novice", MMKV.SINGLE_PROCESS_MODE)))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OptionsDialogFragment().show(host.supportFragmentManager, "menu")
        shadowOf(Looper.getMainLooper()).idle()
        val menu = host.supportFragmentManager.fragments.single { it is OptionsDialogFragment } as OptionsDialogFragment
        val items = menu.binding.recyclerView
        // The RecyclerView is measured and laid out by hand at 1000 by 1000 so that getChildAt(0)
        // has a row to click.
        items.measure(0, 0); items.layout(0, 0, 1000, 1000)
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entry = host.supportFragmentManager.fragments.single { it is BriveLinDialog } as BriveLinDialog
        // Confirming the entry dialog is the step that must bring up the guide fragment looked up
        // next.
        entry.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = host.supportFragmentManager.fragments.single { it is BriveLinGuide2Fragment } as BriveLinGuide2Fragment
        // Cast to the guide's nested adapter type so that items can be read by position with
        // getItem.
        val days = guide.binding.recyclerView.adapter as BriveLinGuide2Fragment.BriveLinGuide2Adapter
        // the day picker offers the 3/7/14-day programmes (each row sets the mode and opens BriveLinActivity)
        assertEquals(listOf(3, 7, 14), (0 until days.itemCount).map { days.getItem(it)!!.day })
    }
}
