/*
 * Maps NoviceSplashInfo to and from org.json, writing and reading each of the five fields under a
 * StringDecoder key. The two functions must use the same key for each field to round-trip.
 */
package app.ads.overlay

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun NoviceSplashInfo.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), uuid)
        put(StringDecoder.decode("", ""), slotId)
        put(StringDecoder.decode("", ""), platformId)
        put(StringDecoder.decode("", ""), adId)
        put(StringDecoder.decode("", ""), price)
    }
}

/**
 * 从JSON字符串创建NoviceSplashInfo，解析失败时返回null
 */
fun fromJson(json: String): NoviceSplashInfo? {
    return try {
        val obj = JSONObject(json)
        // Absent fields fall back to the optString and optInt defaults instead of throwing, so
        // only text that JSONObject cannot parse returns null.
        NoviceSplashInfo(
            uuid = obj.optString(StringDecoder.decode("", "")),
            slotId = obj.optInt(StringDecoder.decode("", "")),
            platformId = obj.optInt(StringDecoder.decode("", "")),
            adId = obj.optString(StringDecoder.decode("", "")),
            price = obj.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}
