/*
 * Parses a JSON response into a code, a message and a list of bus lines; field keys come from
 * Strings.decode. parse reads the envelope and passes each array element, as text, to
 * parseBusItem.
 */
package app.bus

import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

fun parse(json: String?): LineInStationBeanData? {
    return try {
        // Null input is treated as empty text; any JSONException ends in the catch below and
        // returns null.
        val jsonObject = JSONObject(json ?: "")
        // optString yields an empty string for a missing key, so code and message are never null.
        val code = jsonObject.optString(Strings.decode("", ""))
        val message = jsonObject.optString(Strings.decode("", ""))
        // optJSONArray gives null when the array is absent, so data is null rather than an empty
        // list.
        val dataArray = jsonObject.optJSONArray(Strings.decode("", ""))

        val dataList: List<BusLineBean>? = dataArray?.let {
            val list = mutableListOf<BusLineBean>()
            for (i in 0 until it.length()) {
                val busItem = it.optJSONObject(i).toString()
                // Elements that fail to parse are dropped, so the list can be shorter than the
                // array.
                parseBusItem(busItem)?.let { busLine ->
                    list.add(busLine)
                }
            }
            list
        }

        LineInStationBeanData(code, message, dataList)
    } catch (e: JSONException) {
        null
    }
}

fun parseBusItem(json: String): BusLineBean? {
    return try {
        with(JSONObject(json)) {
            // Missing fields become empty strings.
            BusLineBean(
                optString(Strings.decode("", "")),
                optString(Strings.decode("", "")),
                optString(Strings.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}
