/*
 * Converts PlatformAdConfig to and from JSON with org.json, reading and writing its four fields
 * under keys produced by StringDecoder.
 */
package ads.platform

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object PlatformAdConfigJson {
    @JvmStatic
    fun fromJson(json: String?): PlatformAdConfig? {
        try {
            // A null input becomes empty text, which JSONObject rejects with JSONException, so
            // null and malformed input both return null.
            val jsonObject = JSONObject(json ?: "")
            // optInt reads a missing key as 0 and optString reads one as an empty string, so a
            // parsed config never holds null ids.
            val duration: Int = jsonObject.optInt(StringDecoder.decode("", ""))
            val platformId: Int = jsonObject.optInt(StringDecoder.decode("", ""))
            val platformAppId: String = jsonObject.optString(StringDecoder.decode("", ""))
            val platformAdId: String = jsonObject.optString(StringDecoder.decode("", ""))
            return PlatformAdConfig(duration, platformId, platformAppId, platformAdId)
        } catch (e: JSONException) {
            return null
        }
    }
}

@Throws(JSONException::class)
fun PlatformAdConfig.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), duration)
    jsonObject.put(StringDecoder.decode("", ""), platformId)
    // JSONObject.put with a null value leaves the key out, and fromJson then reads that id back as
    // an empty string.
    jsonObject.put(StringDecoder.decode("", ""), platformAppId)
    jsonObject.put(StringDecoder.decode("", ""), platformAdId)
    return jsonObject
}
