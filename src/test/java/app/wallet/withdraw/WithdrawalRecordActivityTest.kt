/*
 * Opens WithdrawalRecordActivity after holding the app context and opening a settings store, as
 * the app does at start. It then checks that the list uses WithdrawalRecordAdapter and that the
 * back button finishes the activity.
 */
package app.wallet.withdraw

import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

/** The records screen the withdraw pages open: it starts with its record list and its back button closes it. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalRecordActivityTest {

    @Test
    fun opensWithItsRecordListAndBackClosesIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("wallet-records", MMKV.SINGLE_PROCESS_MODE)))
        val activity = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        assertTrue(activity.binding.recyclerView.adapter is WithdrawalRecordAdapter)
        activity.binding.backButton.performClick()
        // isFinishing turns true as soon as finish is called, before the activity moves through
        // its later lifecycle steps.
        assertTrue(activity.isFinishing)
    }
}
