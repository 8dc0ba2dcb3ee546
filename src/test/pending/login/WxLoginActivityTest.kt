package login

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.app.proto.UserLogin
import androidx.test.core.app.ApplicationProvider
import app.account.UserSessionManager
import app.permission.AppContextHolder
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preference.MmkvStore
import preference.SettingsStore
import request.ApiRequest

@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("login", MMKV.SINGLE_PROCESS_MODE)))
        server.start()
        ApiRequest.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        ApiRequest.baseUrl = ""
        server.shutdown()
    }

    @Test
    fun theWeChatCodeGoesToTheAppsLoginRequest() {
        server.enqueue(MockResponse().setResponseCode(500))
        val screen = Robolectric.buildActivity(WxLoginActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.loginButton).performClick()
        val answer = shadowOf(screen).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals(answer.getStringExtra("wxapi_code"), UserLogin.UserLoginReq.parseFrom(sent.body.readByteArray()).code)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserSessionManager.isLoggedIn())
    }
}
