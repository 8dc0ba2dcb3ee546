/*
 * Checks that Reporter.uploadReport() hands its action to the listener installed on EventReporter,
 * through sendStart and with the name unchanged.
 */
package analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventReporterTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val sent = mutableListOf<String>()

    @After
    fun tearDown() {
        // The listener is shared global state. Clearing it keeps later tests from reporting into
        // this object.
        EventReporter.listener = null
    }

    @Test
    fun notificationReportReachesTheListener() {
        EventReporter.listener = object : ActionSender {
            override fun sendDisplay(action: String, customParams: Map<String, Any>?) {}
            override fun sendClick(action: String, customParams: Map<String, Any>?) {}
            override fun sendClose(action: String, customParams: Map<String, Any>?) {}
            override fun sendSkip(action: String, customParams: Map<String, Any>?) {}
            override fun sendPause(action: String, customParams: Map<String, Any>?) {}
            override fun sendResume(action: String, customParams: Map<String, Any>?) {}
            override fun sendReplay(action: String, customParams: Map<String, Any>?) {}
            override fun sendLoad(action: String, customParams: Map<String, Any>?) {}
            override fun sendError(action: String, customParams: Map<String, Any>?) {}
            // Only sendStart records; every other method ignores its call. A report routed through
            // any of them leaves the list empty and fails the check.
            override fun sendStart(action: String, customParams: Map<String, Any>?) { sent.add(action) }
            override fun sendProgress(action: String, customParams: Map<String, Any>?) {}
            override fun sendComplete(action: String, customParams: Map<String, Any>?) {}
            override fun sendImpression(action: String, customParams: Map<String, Any>?) {}
        }
        Reporter.uploadReport("notification_shown")
        assertEquals(listOf("notification_shown"), sent)
    }
}
