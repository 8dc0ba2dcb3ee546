/*
 * Checks ConfirmDialog2's two buttons: confirm runs only the confirm lambda, cancel runs only
 * cancelAction, and either one removes the dialog. A field initializer builds the activity and
 * opens the settings store once per test instance, before any dialog exists. show builds the
 * dialog, attaches both counters and idles the looper so the dialog is on screen; a title of only
 * whitespace hides the title view.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class ConfirmDialog2Test {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // As the app starts: its context held, the settings store opened (the dialog base reads the debug flag).
        AppContextHolder.setContext(it.applicationContext)
        MMKV.initialize(it, it.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }
    /**
     * Counters rather than flags show that each action runs exactly once per click.
     */
    private var confirmed = 0
    private var cancelled = 0

    private fun show(title: String): ConfirmDialog2 {
        // The lambda passed to newInstance is the confirm action; cancelAction is set separately
        // afterwards.
        val dialog = ConfirmDialog2.newInstance(title, "Delete the plan?") { confirmed++ }
        dialog.cancelAction = { cancelled++ }
        dialog.showDialog(activity.supportFragmentManager)
        // idle() runs the pending show transaction, so the dialog and its binding exist when show
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun confirmRunsTheConfirmActionAndClosesTheDialog() {
        val dialog = show("Plan")
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("Delete the plan?", dialog.binding.messageText.text.toString())
        // A title with text stays visible, unlike the whitespace-only title in the other test.
        assertEquals(View.VISIBLE, dialog.binding.titleText.visibility)

        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        // isAdded false means the dialog fragment itself was removed after the confirm action ran.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aBlankTitleIsHiddenAndCancelRunsOnlyTheCancelAction() {
        val dialog = show(" ")
        assertEquals(View.GONE, dialog.binding.titleText.visibility)

        dialog.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, confirmed)
        assertEquals(1, cancelled)
        assertFalse(dialog.isAdded)
    }
}
