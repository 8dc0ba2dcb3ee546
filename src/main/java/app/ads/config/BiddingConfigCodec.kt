/*
 * Converts BiddingConfig to and from JSON, handing each list entry to adConfigFromJson and
 * AdConfig.toJson.
 */
package app.ads.config

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BiddingConfigCodec {

    @JvmStatic
    fun parse(json: String?): BiddingConfig? {
        return try {
            val o = JSONObject(json ?: "")
            // The list keeps array order with one entry per element, and a missing array leaves
            // waterfall null.
            BiddingConfig(
                biddingTime = o.optInt(Strings.d("", "")),
                waterfall = o.optJSONArray(Strings.d("", ""))
                    ?.let { arr -> List(arr.length()) { i -> adConfigFromJson(arr.optJSONObject(i).toString()) } }
            )
        } catch (e: JSONException) {
            // Unlike AdConfigCodec, failures here are not logged.
            null
        }
    }

    @JvmStatic
    fun toJson(c: BiddingConfig): JSONObject = JSONObject().apply {
        put(Strings.d("", ""), c.biddingTime)
        // A null waterfall is written as an empty array.
        put(Strings.d("", ""), JSONArray().apply {
            c.waterfall?.forEach { put(it?.toJson()) }
        })
    }

}
