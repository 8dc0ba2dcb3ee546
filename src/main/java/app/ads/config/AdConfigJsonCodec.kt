package app.ads.config

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.text2.StringDecoder

fun parseConfig(json: String?): AdWaterfallConfig? {
    return try {
        val root = JSONObject(json ?: "")
        AdWaterfallConfig(
            parallelSize = root.optInt(StringDecoder.decode("", "")),
            parallelTime = root.optInt(StringDecoder.decode("", "")),
            waterfall = root.optJSONArray(StringDecoder.decode("", ""))?.let { array ->
                val list = ArrayList<WaterfallAd>()
                for (i in 0 until array.length()) {
                    list.add(parseWaterfallAd(array.optJSONObject(i).toString()))
                }
                list
            }
        )
    } catch (e: JSONException) {
        null
    }
}

fun AdWaterfallConfig.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), parallelSize)
    put(StringDecoder.decode("", ""), parallelTime)

    val waterfallArray = JSONArray()
    waterfall?.forEach { ad -> waterfallArray.put(ad) }
    put(StringDecoder.decode("", ""), waterfallArray)
}
