/*
 * Checks that tapping the login button starts a WeChat auth request, and that under Robolectric
 * the next started activity is the app's WXEntryActivity. setUp supplies the app context and an
 * MMKV settings store, which the screen reads while it is created.
 */
package login

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("login", MMKV.SINGLE_PROCESS_MODE)))
    }

    // The auth result then opens the hint dialog, whose inflater comes from a system service under a hidden name: the
    // request to the app's server isn't reached here (UserSessionManagerTest covers it).
    @Test
    fun theLoginButtonAsksWeChatAndItsAnswerComesBackToTheEntryScreen() {
        val screen = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.loginButton).performClick()
        // nextStartedActivity takes the most recent started intent from the shadow. Only its
        // component class is compared.
        val answer = shadowOf(screen).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
    }
}
