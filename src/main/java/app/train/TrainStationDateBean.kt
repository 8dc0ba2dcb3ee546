/*
 * Holds the name and code that parseStation reads for one station.
 */
package app.train

data class TrainStationDateBean(
    val cityName: String,
    val cityCode: String
)
