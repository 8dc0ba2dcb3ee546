/*
 * Forwards POI reply parsing and the POI-to-bus-stop conversion to the top-level HashUtils
 * extensions.
 */
package poi

import app.bus.ApiResponse
import app.bus.BusStop
import app.bus.PoiInfo
import HashUtils.parse as parseReply
import HashUtils.toPoiItem

/** The POI reply reader under the name the catalog PoiSearchViewModel calls it by. */
object HashUtils {
    /**
     * Null comes straight from the extension.
     */
    fun parse(json: String): ApiResponse? = json.parseReply()

    fun convert(info: PoiInfo): BusStop = info.toPoiItem()
}
