/*
 * Registers a listener with SystemEvents and sends power connected and disconnected broadcasts.
 * They must reach it as PowerConnectedState and PowerDisconnectedState, in the order they were
 * sent.
 */
package JalveTra

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import events.PowerConnectedState
import events.PowerDisconnectedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemEventsTest {

    @Test
    fun aChargeBroadcastReachesTheChargeReceiverAndItsEventIsRead() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val read = mutableListOf<Any>()
        // Each onMessage overload records the event it receives, so the list shows both which
        // events arrived and in what order.
        SystemEvents.register(app, object : BaseEventListener() {
            override fun onMessage(message: PowerConnectedState) {
                read += message
            }

            override fun onMessage(message: PowerDisconnectedState) {
                read += message
            }
        })

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Broadcast receivers run on the main looper, so nothing is delivered until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PowerConnectedState::class.java, PowerDisconnectedState::class.java), read.map { it.javaClass })
    }
}
