/*
 * Holds one bus stop's name, address, city, coordinates and the bus lines serving it, with a
 * readable text form for logging.
 */
package app.bus

import java.math.BigDecimal

open class BusStop(
    val name: String?,
    val address: String?,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val errorCode: Int?,
    var busNum: List<BusLineBean>
) {
    override fun toString(): String {
        // BigDecimal(Double) shows the exact binary value, so 0.1 prints as
        // 0.1000000000000000055511151231257827021181583404541015625.
        val latitude = BigDecimal(latitude)
        val longitude = BigDecimal(longitude)
        // A null name, address or city is appended as the text "null".
        return StringBuilder("locationName:").append(name).append(", address: ").append(address).append(", city:")
            .append(city)
            .append(", latitude:")
            .append(latitude)
            .append(", longitude:")
            .append(longitude)
            .append(" busNum:")
            .append(busNum)
            .toString()
    }
}
