/*
 * Functional interface through which ChargeReceiver passes each received intent unchanged, so it
 * can be supplied as a lambda.
 */
package app.battery.monitor

import android.content.Intent

fun interface ChargeListener {
    fun onChargeChanged(intent: Intent)
}
