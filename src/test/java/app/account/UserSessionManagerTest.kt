/*
 * Robolectric tests of UserSessionManager against a MockWebServer that answers in the protobuf
 * CommonResponse envelope. They cover a login the server accepts, a login it refuses, and a
 * user-info reply treated as an invalid token. The shared callback records onPrimaryAction as
 * "success" and onSecondaryAction as "failure", so each test checks both the answer and
 * isLoggedIn. Each test sets the base URL itself, and tearDown clears it again.
 */
package app.account

import android.content.Context
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import com.google.protobuf.Any
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore
import request.ApiRequest

@RunWith(RobolectricTestRunner::class)
class UserSessionManagerTest {

    private val server = MockWebServer()
    private val answers = mutableListOf<String>()

    private val callback = object : DialogCallbacks {
        override fun onRetry() {}
        override fun onDismiss2() {}
        override fun onPrimaryAction() { answers += "success" }
        override fun onSecondaryAction() { answers += "failure" }
    }

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        // MMKV gives the session state a store of its own for these tests.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("session", MMKV.SINGLE_PROCESS_MODE)))
        server.start()
    }

    @After
    fun tearDown() {
        ApiRequest.baseUrl = ""
        server.shutdown()
    }

    @Test
    fun aLoginTheServerAcceptsIsKeptUntilLogout() {
        ApiRequest.baseUrl = server.url("/").toString()
        val resp = UserLogin.UserLoginResp.newBuilder().setErrcode(0).setToken("t1").build()
        val reply = Response.CommonResponse.newBuilder().setCode(200).setData(Any.pack(resp)).build()
        server.enqueue(MockResponse().setBody(Buffer().write(reply.toByteArray())))

        // runBlocking returns only after the coroutines that login starts in its scope have
        // finished, so the reply has been handled before the asserts.
        runBlocking { UserSessionManager.login(this, 1, "wx-code", callback) }

        // takeRequest without a timeout blocks until the login request arrives; its body is the
        // bare UserLoginReq.
        val sent = UserLogin.UserLoginReq.parseFrom(server.takeRequest().body.readByteArray())
        assertEquals("wx-code", sent.code)
        // Exactly one answer must be recorded.
        assertEquals(listOf("success"), answers)
        assertTrue(UserSessionManager.isLoggedIn())

        UserSessionManager.logout()
        assertFalse(UserSessionManager.isLoggedIn())
    }

    @Test
    fun aLoginTheServerRefusesLeavesTheUserOut() {
        ApiRequest.baseUrl = server.url("/").toString()
        // A nonzero errcode inside a code-200 envelope must still count as a refusal.
        val resp = UserLogin.UserLoginResp.newBuilder().setErrcode(1).build()
        val reply = Response.CommonResponse.newBuilder().setCode(200).setData(Any.pack(resp)).build()
        server.enqueue(MockResponse().setBody(Buffer().write(reply.toByteArray())))

        runBlocking { UserSessionManager.login(this, 1, "wx-code", callback) }

        assertEquals(listOf("failure"), answers)
        assertFalse(UserSessionManager.isLoggedIn())
    }

    @Test
    fun aUserInfoReplyWithAnInvalidTokenLogsOutAndSaysSo() {
        ApiRequest.baseUrl = server.url("/").toString()
        val resp = GetUinfo.GetUserInfoResp.newBuilder().setErrcode(2).build()
        val reply = Response.CommonResponse.newBuilder().setCode(200).setData(Any.pack(resp)).build()
        // the login state's own fetch takes one of the two
        repeat(2) { server.enqueue(MockResponse().setBody(Buffer().write(reply.toByteArray()))) }
        // Setting the flow directly puts the manager in the logged-in state without a login round
        // trip.
        UserSessionManager.loggedInFlow.value = true

        runBlocking {
            UserSessionManager.fetchUserInfo(this, object : UserInfoListener {
                override fun onNotLoggedIn() { answers += "not logged in" }
                override fun onUserInfoReceived(userInfo: GetUinfo.GetUserInfoResp) { answers += "info" }
            })
        }

        // errcode 2 must reach onNotLoggedIn alone, never onUserInfoReceived, and must clear the
        // logged-in state.
        assertEquals(listOf("not logged in"), answers)
        assertFalse(UserSessionManager.isLoggedIn())
    }
}
