/*
 * Converts BannerItem to and from org.json objects, reading and writing each of its five fields
 * under a key returned by StringDecoder.decode.
 */
package ads.platform

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the string is not a valid JSON object.
fun bannerItemFromJson(json: String?): BannerItem? = try {
    // Null input becomes an empty string, which JSONObject rejects, so null also returns null.
    val o = JSONObject(json ?: "")
    // optString gives an empty string for any missing key, so partial objects still parse.
    BannerItem(
        deepLink = o.optString(StringDecoder.decode("", "")),
        coverUrl = o.optString(StringDecoder.decode("", "")),
        linkUrl = o.optString(StringDecoder.decode("", "")),
        channel = o.optString(StringDecoder.decode("", "")),
        taskId = o.optString(StringDecoder.decode("", ""))
    )
} catch (_: JSONException) {
    null
}

/**
 * JSONObject.put throws JSONException on a null key.
 */
@Throws(JSONException::class)
fun BannerItem.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), deepLink)
    put(StringDecoder.decode("", ""), coverUrl)
    put(StringDecoder.decode("", ""), linkUrl)
    put(StringDecoder.decode("", ""), channel)
    put(StringDecoder.decode("", ""), taskId)
}
