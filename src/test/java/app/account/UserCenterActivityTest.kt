/*
 * Robolectric tests of UserCenterActivity against a MockWebServer that answers in the protobuf
 * CommonResponse envelope. They cover deleting the account and the settings entry. setUp points
 * ApiRequest.baseUrl at the server and gives SettingsStore an MMKV store. tearDown clears the base
 * URL and stops the server.
 */
package app.account

import android.content.Context
import android.os.Looper
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import com.google.protobuf.Any
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import neo.android.ctscroge.tjb.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class UserCenterActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("centre", MMKV.SINGLE_PROCESS_MODE)))
        server.start()
        ApiRequest.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        ApiRequest.baseUrl = ""
        server.shutdown()
    }

    @Test
    fun deletingTheAccountSendsTheStoredOpenidThenLogsOut() {
        UserSessionManager.setUserInfo(GetUinfo.GetUserInfoResp.newBuilder().setOpenid("o1").build())
        val deleted = AccountDel.AccountDelResp.newBuilder().setErrcode(0).build()
        // The reply wraps an AccountDelResp with errcode 0, packed into the envelope's Any data,
        // under code 200.
        server.enqueue(MockResponse().setBody(Buffer().write(
            Response.CommonResponse.newBuilder().setCode(200).setData(Any.pack(deleted)).build().toByteArray())))
        val screen = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // The screen lists four function items.
        assertEquals(4, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        screen.onCancelRequested()
        // The request is waited for up to 5 seconds; the !! fails the test if none came.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The openid sent is the one stored through setUserInfo at the start.
        assertEquals("o1", AccountDel.AccountDelReq.parseFrom(sent.body.readByteArray()).openid)
        // The real sleep lets the reply be handled off the main thread before idling runs the
        // logout and the posted launch.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserSessionManager.isLoggedIn())
        assertEquals(screen.packageName + ".action.LAUNCHER", shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun theSettingsItemAsksForTheSettingsPage() {
        val screen = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // Function code 3 is the settings item.
        screen.onFunctionCode(3)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(screen.packageName + ".SETTINGS", next.action)
        // The intent is implicit: an action with no component.
        assertNull(next.component)
    }
}
