/*
 * Holds one battery snapshot in mutable fields and derives charge figures from it on every read.
 * chargeEnergy is divided by capacity over 3000 times 250, 320, 350 or 400, giving four ratios.
 */
package app.battery.monitor

open class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int,
) {
    val scaledCapacity: Float
        get() = capacity.toFloat() / 3000f

    val scaledCapacity400: Float
        get() = scaledCapacity * 400

    /**
     * For capacity 3000 and current 50, chargeEnergy is 30 × 50 = 1500 and scaledCapacity400 is
     * 400, so the ratio is 3.75; capacity 0 gives 0/0, which is NaN.
     */
    val energyRatio400: Float
        get() = chargeEnergy / scaledCapacity400

    val chargeEnergy: Float
        get() = capacity.toFloat() / 100 * current

    val scaledCapacity250: Float
        get() = scaledCapacity * 250

    val energyRatio250: Float
        get() = chargeEnergy / scaledCapacity250

    val scaledCapacity320: Float
        get() = scaledCapacity * 320

    val energyRatio320: Float
        get() = chargeEnergy / scaledCapacity320

    val scaledCapacity350: Float
        get() = scaledCapacity * 350

    val energyRatio350: Float
        get() = chargeEnergy / scaledCapacity350

}
