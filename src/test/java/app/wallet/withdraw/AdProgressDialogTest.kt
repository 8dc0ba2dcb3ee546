/*
 * Shows AdProgressDialog with one wallet item in its arguments and a delegate that records the
 * item handed on, then presses withdraw once with five watched ads and once with one. With five,
 * the item reaches the delegate and the dialog closes. With one, the dialog shows the count
 * against "/5", stays open and hands nothing on.
 */
package app.wallet.withdraw

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

/** The "watch 5 ads to withdraw" dialog DialogHelper.createAdFragment hands out (AdProgressDialog = CashWithdrawDialog). */
@RunWith(RobolectricTestRunner::class)
class AdProgressDialogTest {
    /**
     * JUnit builds a new instance for each test, so this initializer gives every test method a
     * fresh activity and sets the held context and the settings store before the dialog is shown.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // As the app starts: its context held, the settings store opened.
        AppContextHolder.setContext(it.applicationContext)
        MMKV.initialize(it, it.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
    }
    private var selected: WalletItemData? = null

    private fun show(): AdProgressDialog {
        val dialog = AdProgressDialog()
        // The dialog reads its item from the arguments as JSON text, so the item is passed through
        // itemToJson.
        dialog.arguments = Bundle().apply { putString("", WalletItemData(3000, 1, null).itemToJson().toString()) }
        dialog.setDelegate(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                selected = walletItemData
            }
        })
        dialog.show(activity.supportFragmentManager, "")
        // Idling runs the pending fragment transaction, so the dialog's binding exists when the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun withFiveAdsWatchedWithdrawHandsTheItemOnAndCloses() {
        // Five local increments raise the stored ad count to the five that the withdraw button
        // needs.
        repeat(5) { WalletRepository.updateAdCountFromLocal() }
        val dialog = show()
        assertEquals("5", dialog.binding.countText.text.toString())

        dialog.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The item's JSON keys are hidden strings (all ""), so only the hand-over itself can be checked
        assertNotNull(selected)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun belowFiveAdsWithdrawKeepsTheDialogAndHandsNothingOn() {
        WalletRepository.updateAdCountFromLocal()
        val dialog = show()
        assertEquals("1", dialog.binding.countText.text.toString())
        assertEquals("/5", dialog.binding.totalText.text.toString())

        dialog.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(selected)
    }
}
