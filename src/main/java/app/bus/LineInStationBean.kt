/*
 * Holds one bus line's name and its start and end names.
 */
package app.bus

data class LineInStationBean(
    val busLineName: String,
    val busLineStartName: String,
    val busLineEndName: String
)
