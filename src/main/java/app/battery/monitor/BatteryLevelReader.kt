/*
 * Builds an instance of a reflectively loaded class from the Context, calls one no-argument method
 * on it and returns the resulting Double truncated to Int. Any failure in loading, constructing,
 * invoking or casting is swallowed, and the result is then 0.
 */
package app.battery.monitor

import app.text2.StringDecoder

import android.annotation.SuppressLint
import android.content.Context

object BatteryLevelReader {
    @SuppressLint("PrivateApi")
    fun readBatteryPercent(context: Context): Int {
        var batteryPercentage = 0.0

        try {
            val batteryInfoProviderClassName = StringDecoder.decode(
                "",
                ""
            )
            val POWER_PROFILE_CLASS = Class.forName(batteryInfoProviderClassName)

            val powerProfileInstance =
                POWER_PROFILE_CLASS.getConstructor(Context::class.java).newInstance(context)

            // The method is looked up on a class loaded from a second decoded name, then invoked
            // on the instance built from the first class.
            val getBatteryCapacityMethod = Class.forName(
                StringDecoder.decode(
                    "",
                    ""
                )
            ).getMethod(
                StringDecoder.decode(
                    "",
                    ""
                )
            )

            // Any return type other than Double throws ClassCastException, which the empty catch
            // turns into 0.
            batteryPercentage = getBatteryCapacityMethod.invoke(powerProfileInstance) as Double
        } catch (_: Exception) {
        }

        // toInt truncates toward zero, so 2999.9 gives 2999.
        return batteryPercentage.toInt()
    }

}
