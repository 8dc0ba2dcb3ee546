/*
 * Takes BaseScreenActivity's primary loading dialog through its whole life on Robolectric's paused
 * main looper: it is shown, becomes cancelable once its progress bar fills, and is then dismissed.
 * A minimal subclass supplies the abstract screen name, a no-op analytics tracker and a bare
 * FrameLayout binding. Order matters: the app context, settings store and channel are set between
 * building the controller and setting it up, because the base reads them as it starts, and the
 * inflater service is registered before showPrimaryDialog.
 */
package app.config

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.permission.AppContextHolder
import app.progress2.LoadingDialog
import app.settings.ChannelManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import preference.MmkvStore
import preference.SettingsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseScreenActivityLoadingTest {
    class Screen : BaseScreenActivity() {
        override fun getScreenName() = "test_screen"
        override fun getAnalyticsTracker() = object : AnalyticsTracker {}
        /**
         * lazy delays creating the FrameLayout until the base first asks for the binding, when the
         * activity can serve as its context.
         */
        override val binding: ViewBinding by lazy { ViewBinding { FrameLayout(this) } }
    }

    @Test
    fun theBaseShowsTheLoadingDialogWhichBecomesCancelableOnceItsBarFillsAndDismissesIt() {
        // buildActivity only constructs the activity; its lifecycle runs at setup() below, after
        // the static state is in place.
        val controller = Robolectric.buildActivity(Screen::class.java)
        val context = controller.get().applicationContext
        // As the app starts: its context held, the settings store opened, a channel known (the base picks LoadingDialog for it).
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("settings", MMKV.MULTI_PROCESS_MODE)))
        ChannelManager.init(context, "store")
        val screen = controller.setup().get()
        // The dialog asks for the inflater under a hidden service name, which the stand-in decoder hands back empty.
        Shadow.extract<ShadowContextImpl>(screen.baseContext).setSystemService("", LayoutInflater.from(screen))

        screen.showPrimaryDialog()
        // idle() runs the posted fragment transaction, so the dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.getPrimaryDialog() as LoadingDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(dialog.isCancelable)

        // One step at once, then one every 30 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // By 300 ms the step at 0 plus those at 30, 60 … 300 have run, 1 + 10 = 11 steps, so the
        // bar reads 11.
        assertEquals(11, dialog.binding.progressBar.progress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        // At 3100 ms in total, far more steps have run than the first 11, so the bar is full and
        // the dialog has turned cancelable.
        assertTrue(dialog.isCancelable)

        screen.dismissPrimaryDialog()
        shadowOf(Looper.getMainLooper()).idle()
        // isAdded false shows that dismissPrimaryDialog removed the fragment, not just its window.
        assertFalse(dialog.isAdded)
    }
}
