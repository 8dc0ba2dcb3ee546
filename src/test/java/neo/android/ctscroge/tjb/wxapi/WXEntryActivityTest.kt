/*
 * Checks the WeChat sign-in round trip under Robolectric. A bus subscriber listens for
 * QuizViewModel events, as the login screens do. An auth request with state s1 is sent through the
 * WeChat SDK, and the intent it starts is built as WXEntryActivity. The entry screen must finish
 * and publish exactly one event carrying ERR_OK, the same state and a non-empty code.
 */
package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.navigation.QuizViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import eventbus.EventSubscriber
import eventbus.ServiceManager
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    private class Owner : LifecycleOwner {
        /**
         * A LifecycleRegistry owned by this object lets the test set the subscriber's state
         * directly.
         */
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aSignInRequestComesBackOnTheBusForTheLoginScreens() {
        // RESUMED is above the CREATED minimum used below, so delivery stays open for the whole
        // test.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val received = mutableListOf<QuizViewModel>()
        // The subscription is keyed by the event class's name. Dispatchers.Main.immediate runs the
        // handler at once when the event arrives on the main thread.
        ServiceManager.get(EventSubscriber::class.java).subscribe(
            owner, QuizViewModel::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { it: QuizViewModel -> received += it }

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The app id is null and signature checking is off. The state "s1" set on the request must
        // come back unchanged in the response.
        WXAPIFactory.createWXAPI(screen, null, false).sendReq(SendAuth.Req().apply { state = "s1" })
        // The intent the SDK started from the screen is read back and handed to WXEntryActivity,
        // so the entry screen receives what the SDK sent.
        val answer = shadowOf(screen).nextStartedActivity
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        // Idling runs the bus delivery and any work the entry screen posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(entry.isFinishing)
        assertEquals(1, received.size)
        assertEquals(BaseResp.ErrCode.ERR_OK, received[0].errCode)
        assertEquals("s1", received[0].state)
        // The code only has to be present. Its value is not checked.
        assertTrue(!received[0].code.isNullOrEmpty())
    }
}
