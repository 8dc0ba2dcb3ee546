/*
 * Checks how EventSubscriber gates delivery by lifecycle. An event posted through EventReporter
 * reaches a handler only while the handler's owner is at least at the given minimum state. A
 * sticky subscription also receives the event posted before it subscribed. The small
 * LifecycleOwner below lets each test set states directly.
 */
package eventbus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.dialog.EventReporter
import app.wallet.withdraw.WalletEmpty
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventSubscriberTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private val bus = ServiceManager.get(EventSubscriber::class.java)
    /**
     * The event class's name is the key used both when posting and when subscribing.
     */
    private val name = WalletEmpty::class.java.name

    private fun post() {
        EventReporter.reportEvent("", "", name, bus, name, WalletEmpty(), 0L)
        // Idling the main looper runs any delivery the post queued before the test counts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEventReachesASubscriberOnlyWhileItIsInItsState() {
        val owner = Owner()
        // CREATED is below the STARTED minimum given at subscription, so the first post must not
        // reach the handler.
        owner.registry.currentState = Lifecycle.State.CREATED
        var received = 0
        bus.subscribe(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: WalletEmpty -> received++ }

        post()
        assertEquals(0, received)

        // RESUMED is above STARTED, so this post is delivered and the count becomes 1.
        owner.registry.currentState = Lifecycle.State.RESUMED
        post()
        assertEquals(1, received)

        // Falling back to CREATED closes delivery again, so the count stays at 1.
        owner.registry.currentState = Lifecycle.State.CREATED
        post()
        assertEquals(1, received)
    }

    @Test
    fun aStickySubscriberGetsTheLastEventPostedBeforeIt() {
        // This post happens before any subscriber exists. The sticky flag passed below must make
        // subscribe hand it on once.
        post()
        val owner = Owner()
        owner.registry.currentState = Lifecycle.State.RESUMED
        var received = 0
        bus.subscribe(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { _: WalletEmpty -> received++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received)
    }
}
