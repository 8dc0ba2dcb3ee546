/*
 * Converts items and lists to and from org.json objects, using decoded key names. Both parsers
 * return null instead of throwing on malformed JSON. The writers always build new objects.
 */
package app.solnerel

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseItem(json: String?): SolneRelItem? = try {
    // JSONObject rejects null text turned into empty text, so a null input ends in the catch and
    // returns null.
    val obj = JSONObject(json ?: "")
    SolneRelItem(
        title = obj.optString(StringDecoder.decode("", "")),
        time = obj.optString(StringDecoder.decode("", "")),
        img1 = obj.optString(StringDecoder.decode("", "")),
        img2 = obj.optString(StringDecoder.decode("", "")),
        mp3Url = obj.optString(StringDecoder.decode("", "")),
        level = obj.optString(StringDecoder.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun parseList(json: String?): SolneRelList? = try {
    val obj = JSONObject(json ?: "")
    // If the array is missing, ylist is null rather than an empty list.
    val arr = obj.optJSONArray(StringDecoder.decode("", ""))
    SolneRelList(
        ylist = arr?.let { a ->
            (0 until a.length()).map { parseItem(a.optJSONObject(it).toString()) }
        }
    )
} catch (e: JSONException) {
    null
}

fun SolneRelItem.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), title)
    put(StringDecoder.decode("", ""), time)
    put(StringDecoder.decode("", ""), img1)
    put(StringDecoder.decode("", ""), img2)
    put(StringDecoder.decode("", ""), mp3Url)
    put(StringDecoder.decode("", ""), level)
}

fun listToJson(list: SolneRelList): JSONObject = JSONObject().apply {
    val arr = JSONArray()
    list.ylist?.forEach { arr.put(it?.toJson()) }
    put(StringDecoder.decode("", ""), arr)
}
