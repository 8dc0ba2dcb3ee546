/*
 * Holds a parsed response: code, message and an optional line list.
 */
package app.bus

data class LineInStationBeanData(
    val code: String,
    val msg: String,
    val data: List<BusLineBean>?
)
