/*
 * Converts a parallel waterfall config between JSON and ParallelConfig. parseConfig reads two
 * integers and an optional array, passing each array element to adConfigFromJson; toJson writes
 * the same three values back through the ParallelConfig extension.
 */
package app.ads.config

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.text2.StringDecoder

/** The priceAD (parallel waterfall) part of a slot config. */
object AdConfigJsonCodec {
    @JvmStatic
    fun parseConfig(json: String?): ParallelConfig? {
        return try {
            // A null json becomes an empty string, which JSONObject rejects with JSONException, so
            // parseConfig then returns null.
            val root = JSONObject(json ?: "")
            // Missing size or time keys read as 0 through optInt, and a missing array leaves
            // waterfall null.
            ParallelConfig(
                parallelSize = root.optInt(StringDecoder.decode("", "")),
                parallelTime = root.optInt(StringDecoder.decode("", "")),
                waterfall = root.optJSONArray(StringDecoder.decode("", ""))?.let { array ->
                    val list = ArrayList<AdConfig?>()
                    for (i in 0 until array.length()) {
                        list.add(adConfigFromJson(array.optJSONObject(i).toString()))
                    }
                    list
                }
            )
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun toJson(config: ParallelConfig): JSONObject = config.toJson()
}

fun ParallelConfig.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), parallelSize)
    put(StringDecoder.decode("", ""), parallelTime)

    val waterfallArray = JSONArray()
    waterfall?.forEach { ad -> waterfallArray.put(ad?.toJson()) }
    put(StringDecoder.decode("", ""), waterfallArray)
}
