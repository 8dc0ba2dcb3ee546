package JalveTra

import android.content.Context
import android.content.Intent
import android.os.Build
import app.battery.monitor.BatteryInfo
import app.battery.monitor.BatteryReceiver
import app.battery.monitor.ChargeListener
import app.battery.monitor.ChargeReceiver
import eventbus.EventSubscriber
import eventbus.ServiceManager
import events.PowerConnectedState
import events.PowerDisconnectedState
import events.PresenceState
import events.ScreenOffState
import events.ScreenOnState
import events.TimeTickState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers the charge and battery receivers for system broadcasts and hands what they receive to the
 * [BaseEventListener]s as the events those read; the battery readings go on the event bus.
 */
object SystemEvents : ChargeListener, BatteryReceiver.BatteryListener {
    private val listeners = CopyOnWriteArrayList<BaseEventListener>()
    private val registered = HashSet<Context>()

    fun register(context: Context, listener: BaseEventListener) {
        listeners.addIfAbsent(listener)
        val app = context.applicationContext
        if (!registered.add(app)) return
        val chargeReceiver = ChargeReceiver(this)
        val chargeFilter = chargeReceiver.createIntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_TIME_TICK)
        }
        val batteryReceiver = BatteryReceiver().also { it.listener = this }
        val batteryFilter = batteryReceiver.createIntentFilter().apply { addAction(Intent.ACTION_BATTERY_CHANGED) }
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(chargeReceiver, chargeFilter, Context.RECEIVER_NOT_EXPORTED)
            app.registerReceiver(batteryReceiver, batteryFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(chargeReceiver, chargeFilter)
            app.registerReceiver(batteryReceiver, batteryFilter)
        }
    }

    override fun onChargeChanged(intent: Intent) {
        for (listener in listeners) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> listener.onMessage(PowerConnectedState())
                Intent.ACTION_POWER_DISCONNECTED -> listener.onMessage(PowerDisconnectedState())
                Intent.ACTION_SCREEN_ON -> listener.onMessage(ScreenOnState())
                Intent.ACTION_SCREEN_OFF -> listener.onMessage(ScreenOffState())
                Intent.ACTION_USER_PRESENT -> listener.onMessage(PresenceState(true))
                Intent.ACTION_TIME_TICK -> listener.onMessage(TimeTickState())
            }
        }
    }

    override fun onBatteryInfo(batteryInfo: BatteryInfo) {
        ServiceManager.get(EventSubscriber::class.java).post(BatteryInfo::class.java.name, batteryInfo)
    }
}
