/*
 * Defines an abstract listener that receives device, package and trigger events through overloaded
 * onMessage methods, each empty so a subclass overrides only the events it handles. It also holds
 * fixed timing limits plus a foreground flag and a last-active timestamp, which onStatusChanged
 * keeps in step whenever the app's status toggles.
 */
package JalveTra

import android.os.SystemClock
import events.BasicTrigger
import events.DataTrigger
import events.DataUpdateTrigger
import events.DefaultTrigger
import events.HomeKeyState
import events.NetworkState
import events.PackageAddedState
import events.PlainTrigger
import events.PackageRemovedState
import events.PackageReplacedState
import events.PowerConnectedState
import events.PowerDisconnectedState
import events.PresenceState
import events.ScreenOffState
import events.ScreenOnState
import events.SimpleTrigger
import events.TimeTickState
import events.ToggleState
import events.WifiState
import logging.AdLogger
import app.text2.StringDecoder as Strings

// Base listener whose message handlers do nothing unless overridden.
abstract class BaseEventListener {
    /**
     * Durations in milliseconds: 600000 is ten minutes, 180000 three minutes, 20000 twenty seconds
     * and 300000 five minutes; this class reads none of them itself.
     */
    val maxIdleMs = 600000L
    val pingIntervalMs = 180000L
    val retryDelayMs = 20000L
    val retryCount = 8
    val sessionTimeoutMs = 300000L

    val sessionKey = Strings.decode("", "")
    val peerKey = Strings.decode("", "")
    val sessionTag = Strings.decode("", "")
    val peerTag = Strings.decode("", "")

    /**
     * Uses the monotonic elapsedRealtime clock, which keeps counting through deep sleep and
     * ignores wall-clock changes; it starts at the moment the listener is constructed.
     */
    var lastActiveTime = SystemClock.elapsedRealtime()

    var foreground = false

    /**
     * Not open, so subclasses cannot replace this bookkeeping; the status is logged before the
     * fields change.
     */
    fun onStatusChanged(message: ToggleState) {
        AdLogger.make(Strings.decode("", ""))
            .log("AppStatusChanged status:${message.isOn}")

        foreground = message.isOn
        // Foreground is marked with 0 rather than a time, so any idle check must treat 0 as
        // active; moving to the background records the current elapsed time, for example 5000000
        // ms since boot.
        lastActiveTime = if (foreground) 0L else SystemClock.elapsedRealtime()
    }

    open fun onMessage(message: ScreenOnState) {
    }

    open fun onMessage(message: ScreenOffState) {
    }

    open fun onMessage(message: PowerConnectedState) {
    }

    open fun onMessage(message: PowerDisconnectedState) {
    }

    open fun onMessage(message: NetworkState) {
    }

    open fun onMessage(message: WifiState) {
    }

    open fun onMessage(message: PackageAddedState) {
    }

    open fun onMessage(message: PackageRemovedState) {
    }

    open fun onMessage(message: PackageReplacedState) {
    }

    open fun onMessage(message: PresenceState) {
    }

    open fun onMessage(message: TimeTickState) {
    }

    open fun onMessage(message: HomeKeyState) {
    }

    open fun onMessage(message: DefaultTrigger) {
    }

    open fun onMessage(message: SimpleTrigger) {
    }

    open fun onMessage(message: BasicTrigger) {
    }

    open fun onMessage(message: DataTrigger) {
    }

    open fun onMessage(message: DataUpdateTrigger) {
    }

    open fun onMessage(message: PlainTrigger) {
    }
}
