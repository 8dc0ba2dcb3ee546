package HashUtils

import app.bus.ApiResponse
import app.bus.BusStop
import app.bus.PoiInfo
import app.bus.parseResponse

/** The POI search reply read from its JSON text, or null when it isn't one. */
fun String.parse(): ApiResponse? = parseResponse(this)

/** A POI of the reply as a place the list shows: its title, address, city and coordinates. */
fun PoiInfo.toPoiItem(): BusStop =
    BusStop(title, address, city, lat?.toDoubleOrNull() ?: 0.0, lng?.toDoubleOrNull() ?: 0.0, null, mutableListOf())
