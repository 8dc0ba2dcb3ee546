/*
 * Converts WaterfallConfig to and from JSON, following BiddingConfigCodec without the time field.
 */
package app.ads.config

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallConfigCodec {

    @JvmStatic
    fun parse(json: String?): WaterfallConfig? {
        return try {
            val o = JSONObject(json ?: "")
            // Each array element becomes one list entry in order, and an absent array leaves
            // waterfall null.
            WaterfallConfig(
                waterfall = o.optJSONArray(Strings.d("", ""))
                    ?.let { arr ->
                        List(arr.length()) { i -> adConfigFromJson(arr.optJSONObject(i).toString()) }
                    }
            )

        } catch (e: JSONException) {
            // A parse error yields null without logging.
            null
        }
    }

    @JvmStatic
    fun toJson(c: WaterfallConfig): JSONObject = JSONObject().apply {
        // A null waterfall is still written, as an empty array, so it reads back as an empty list.
        put(Strings.d("", ""), JSONArray().apply {
            c.waterfall?.forEach { put(it?.toJson()) }
        })
    }

}
