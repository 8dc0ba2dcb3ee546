/*
 * Keeps a stop under the reply's snake_case names, with the timeline's names as getters over them,
 * so the two never drift apart.
 */
package app.train

import java.io.Serializable

/**
 * One stop of a train's route, as parseStationInfo reads it (the reply's field names); the timeline
 * reads it under stationName/arriveTime/departTime/stayTime/stationCode.
 */
data class RouteStop(
    val platform_no: String?,
    val end_time: String?,
    val station_name: String,
    val arrive_day_str: String?,
    val if_come: String?,
    val arrive_day_diff: String?,
) : Serializable {
    val stationName: String get() = station_name
    val arriveTime: String? get() = arrive_day_str
    val departTime: String? get() = end_time
    val stayTime: String? get() = arrive_day_diff
    /**
     * A null platform number reads as an empty string, so stationCode is never null.
     */
    val stationCode: String get() = platform_no ?: ""
}
