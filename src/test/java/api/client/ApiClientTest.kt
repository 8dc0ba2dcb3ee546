/*
 * Runs ApiClient against a local MockWebServer. A protobuf request is posted and its reply parsed
 * through createConfigFlow. A 500 reply ends the flow with an IOException, and a session keeps its
 * cookies across calls.
 */
package api.client

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.config.KClassProvider
import app.config.createConfigFlow
import app.permission.AppContextHolder
import com.google.protobuf.Any
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // CommonInfoProvider builds the common info from this context; the first test expects its
        // package name in the request.
        AppContextHolder.setContext(ApplicationProvider.getApplicationContext<Context>())
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun fetchConfig(): Response.CommonResponse {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(CommonInfoProvider.commonInfo()).build()
        val call = ApiClient.sendMessage(server.url("/cfg").toString(), request)
        val type = KClassProvider.of(Response.CommonResponse::class.java)
        // first() takes the flow's first value, and runBlocking holds the test thread until that
        // value arrives or the flow throws.
        return runBlocking { createConfigFlow("", "", type, call, type).first() }
    }

    @Test
    fun aRequestIsEncodedSentAndItsReplyParsed() {
        val content = GetAppCfg.GetAppCfgResponse.newBuilder().setContent("cfg").build()
        val reply = Response.CommonResponse.newBuilder().setCode(200).setData(Any.pack(content)).build()
        // The body is the raw serialised CommonResponse, with the payload packed into its Any data
        // field.
        server.enqueue(MockResponse().setBody(Buffer().write(reply.toByteArray())))

        val response = fetchConfig()

        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        val body = GetAppCfg.GetAppCfgRequest.parseFrom(sent.body.readByteArray())
        assertEquals(ApplicationProvider.getApplicationContext<Context>().packageName, body.common.pkg)
        assertEquals(200, response.code)
        // data.value holds the packed message's bytes, so it parses straight back into
        // GetAppCfgResponse.
        assertEquals("cfg", GetAppCfg.GetAppCfgResponse.parseFrom(response.data.value).content)
    }

    @Test
    fun aServerErrorEndsTheFlowInFailure() {
        server.enqueue(MockResponse().setResponseCode(500))
        // runCatching catches what first() throws when the flow fails.
        val failure = runCatching { fetchConfig() }.exceptionOrNull()
        assertTrue(failure is java.io.IOException)
    }

    @Test
    fun aSessionKeepsItsCookiesWhenAReplyRefreshesOnlyOne() {
        server.enqueue(MockResponse().addHeader("Set-Cookie", "sid=s1").addHeader("Set-Cookie", "token=t1"))
        // The second reply refreshes only token. The third request should therefore carry sid from
        // the first reply and token from the second.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "token=t2"))
        server.enqueue(MockResponse())
        val request = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(CommonInfoProvider.commonInfo()).build()

        // execute() runs each call synchronously, and close() releases its response.
        repeat(3) { ApiClient.sendMessageWithSession(server.url("/session").toString(), request).execute().close() }

        // The first two recorded requests are skipped; only the third one's Cookie header is
        // checked.
        server.takeRequest()
        server.takeRequest()
        assertEquals("sid=s1; token=t2", server.takeRequest().getHeader("Cookie"))
    }
}
