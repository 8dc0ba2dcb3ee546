/*
 * Turns JSON array text into a list of FlightInfo values, one per element and in array order. Each
 * element is read as an object, and thirteen text fields and three integer fields are taken from
 * it by keys produced through Strings.decode.
 */
package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONObject

object EntryListParser {
    @JvmStatic
    fun parseEntries(json: String): List<FlightInfo> {
        val entries = mutableListOf<FlightInfo>()
        // The JSONArray constructor throws JSONException if the text is not a JSON array.
        val arr = JSONArray(json)
        for (i in 0 until arr.length()) {
            // getJSONObject throws if an element is not an object, so one bad element aborts the
            // whole parse and returns no partial list.
            val o: JSONObject = arr.getJSONObject(i)

            // Absent keys give "" from optString and 0 from optInt rather than failing. The
            // argument order must match FlightInfo's constructor parameters.
            entries.add(
                FlightInfo(
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optString(Strings.decode("", "")),
                    o.optInt(Strings.decode("", "")),
                    o.optInt(Strings.decode("", "")),
                    o.optInt(Strings.decode("", "")),
                )
            )
        }
        // An empty array "[]" yields an empty list.
        return entries
    }
}
