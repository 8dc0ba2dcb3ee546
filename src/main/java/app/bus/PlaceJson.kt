/*
 * Converts a Place to and from a JSONObject and supplies a fallback Place. toJson writes the six
 * scalar fields, toPlace reads the same six back with opt* defaults, and defaultPlace builds a
 * fixed instance. The trailing mutable list is never serialized, so any Place read by toPlace or
 * made by defaultPlace starts with an empty list.
 */
package app.bus

import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

/**
 * putOpt skips a pair whose value is null, so null fields are left out of the object rather than
 * stored as JSON null.
 */
fun Place.toJson() = JSONObject().apply {
    putOpt(Strings.StringDecoder.decode("", ""), busNum)
    putOpt(Strings.StringDecoder.decode("", ""), address)
    putOpt(Strings.StringDecoder.decode("", ""), city)
    putOpt(Strings.StringDecoder.decode("", ""), latitude)
    putOpt(Strings.StringDecoder.decode("", ""), longitude)
    putOpt(Strings.StringDecoder.decode("", ""), errorCode)
}

/**
 * Fixed text fields, fixed coordinates, error code 0 and a fresh empty list.
 */
fun defaultPlace() = Place(
    Strings.StringDecoder.decode("", ""),
    Strings.StringDecoder.decode("", ""),
    Strings.StringDecoder.decode("", ""),
    39.909187, 116.397455, 0, mutableListOf()
)

fun String?.toPlace(): Place? {
    return try {
        // A null receiver becomes the empty string, which JSONObject rejects with JSONException,
        // so null input returns null.
        JSONObject(this ?: "").run {
            // Missing keys fall back to the opt* defaults: empty string, NaN for doubles, 0 for
            // the int.
            Place(
                optString(Strings.StringDecoder.decode("", "")),
                optString(Strings.StringDecoder.decode("", "")),
                optString(Strings.StringDecoder.decode("", "")),
                optDouble(Strings.StringDecoder.decode("", "")),
                optDouble(Strings.StringDecoder.decode("", "")),
                optInt(Strings.StringDecoder.decode("", "")),
                mutableListOf(),
            )
        }
    } catch (e: JSONException) {
        null
    }
}
