/*
 * Turns a battery broadcast into a BatteryInfo and hands it to listener. onReceive reads health,
 * status, temperature, voltage and two extras from the intent. It then adds a capacity read by
 * reflection through readBatteryTemperature and builds the snapshot only when a listener is set.
 * createIntentFilter supplies the filter to register the receiver under.
 */
package app.battery.monitor

import app.text2.StringDecoder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryReceiver : BroadcastReceiver() {

    var listener: BatteryListener? = null

    interface BatteryListener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Missing int extras default to -1, while the two values read from intent.extras default
        // to 0 and throw if the intent has no extras at all.
        val health = intent!!.getIntExtra(StringDecoder.decode("",""), -1)
        val status = intent.getIntExtra(StringDecoder.decode("",""), -1)
        var temperature = intent.getIntExtra(StringDecoder.decode("",""), -1).toFloat()
        // Values above 100 are taken as tenths of a degree
        if (temperature > 100f) {
            // For example, 325 becomes 32.5, while -1 from a missing extra is left unchanged.
            temperature /= 10f
        }
        val current = intent.extras!!.getInt(StringDecoder.decode("",""))
        val total = intent.extras!!.getInt(StringDecoder.decode("",""))
        val voltage = intent.getIntExtra(StringDecoder.decode("",""), -1)
        // Copying the field to a local lets the null check and the call use the same listener,
        // even if the field is reassigned in between.
        val currentListener = listener
        if (currentListener != null) {
            val capacity = readBatteryTemperature(context!!)
            val batteryInfo = BatteryInfo(
                health, temperature, voltage, capacity, total, current, status
            )
            currentListener.onBatteryInfo(batteryInfo)
        }
    }


    /**
     * Returns the Double from a reflected no-argument method, or 0.0 after printing the stack
     * trace when loading, construction, invocation or the cast fails.
     */
    fun readBatteryTemperature(context: Context): Double {
        var capacity = 0.0
        try {
            val batteryInfoProvider = Class.forName(StringDecoder.decode("",""))
            val powerProfile = batteryInfoProvider.getConstructor(Context::class.java).newInstance(context)
            val getBatteryCapacity = batteryInfoProvider.getMethod(StringDecoder.decode("",""))

            capacity = getBatteryCapacity.invoke(powerProfile) as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return capacity
    }

    fun createIntentFilter() = IntentFilter(StringDecoder.decode("","")
    )

}
