/*
 * Forwards every broadcast it receives to the ChargeListener given at construction, without
 * filtering. createIntentFilter builds a new filter with one decoded action to register it under.
 */
package app.battery.monitor

import app.text2.StringDecoder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ChargeReceiver(val listener: ChargeListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        listener.onChargeChanged(intent)
    }

    fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode("",""))
        return intentFilter
    }
}
