/*
 * Serializable record holding times, number, stations, diachronic and price as strings, plus a
 * SeatInfo list.
 */
package app.train

import java.io.Serializable

data class RealTrainBean(

    var startTime: String,

    var endTime: String,

    var number: String,

    var startStation: String,

    var endStation: String,

    var diachronic: String,

    var price: String,

    var tables: List<SeatInfo>

) : Serializable
