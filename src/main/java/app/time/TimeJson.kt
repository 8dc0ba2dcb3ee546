/*
 * Converts between JSON and TimeData or TimeResponse, with keys built by StringDecoder.decode; a
 * response's nested object is re-serialized and passed to parseTimeData.
 */
package app.time

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only on malformed JSON; a missing key gives optLong's default of 0.
 */
fun parseTimeData(json: String): TimeData? = try {
    val obj = JSONObject(json)
    TimeData(
        timestamp = obj.optLong(StringDecoder.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun parseTimeResponse(json: String): TimeResponse? = try {
    val obj = JSONObject(json)
    TimeResponse(
        code = obj.optInt(StringDecoder.decode("", "")),
        msg = obj.optString(StringDecoder.decode("", "")),
        data = obj.optJSONObject(StringDecoder.decode("", ""))?.toString()?.let {
            parseTimeData(it)
        }
    )
} catch (e: JSONException) {
    null
}

fun timeDataToJson(timeData: TimeData): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), timeData.timestamp)
}

fun timeResponseToJson(response: TimeResponse): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), response.code)
    put(StringDecoder.decode("", ""), response.msg)
    // A null value makes JSONObject.put remove the key, so absent data is omitted.
    put(StringDecoder.decode("", ""), response.data?.let { timeDataToJson(it) })
}
