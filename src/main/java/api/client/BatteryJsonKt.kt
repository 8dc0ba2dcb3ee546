/*
 * Converts AdManager and BatteryRecord objects to org.json JSONObjects and back, with every key
 * produced by StringDecoder.decode. A record nests its entry as a sub-object, so serializing and
 * parsing a record both delegate to the entry functions. Parsing returns null when the text is not
 * a valid JSON object.
 */
package api.client

import app.text2.StringDecoder

import org.json.JSONException
import org.json.JSONObject

fun AdManager.toJsonEntry(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), title)
    put(StringDecoder.decode("", ""), subtitle)
    put(StringDecoder.decode("", ""), link)
    put(StringDecoder.decode("", ""), score)
    put(StringDecoder.decode("", ""), weight)
}

fun BatteryRecord.toJsonRecord(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), code)
    put(StringDecoder.decode("", ""), label)
    // When entry is null, put receives a null value and the key is left out of the object.
    put(StringDecoder.decode("", ""), entry?.toJsonEntry())
}

fun parseEntry(json: String?): AdManager? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // null input yields null.
        val node = JSONObject(json.orEmpty())

        // optString and optDouble do not throw on missing keys; they give an empty string and NaN
        // instead.
        AdManager(
            title = node.optString(StringDecoder.decode("", "")),
            subtitle = node.optString(StringDecoder.decode("", "")),
            link = node.optString(StringDecoder.decode("", "")),
            score = node.optDouble(StringDecoder.decode("", "")),
            weight = node.optDouble(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseRecord(json: String?): BatteryRecord? {
    return try {
        val node = JSONObject(json.orEmpty())

        // A missing entry key gives null from optJSONObject and so a null entry, and a missing
        // code gives 0 from optInt.
        BatteryRecord(
            code = node.optInt(StringDecoder.decode("", "")),
            label = node.optString(StringDecoder.decode("", "")),
            entry = parseEntry(node.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}
