/*
 * Parses a JSON array into a WithdrawLevelListData, passing each element to parseLevel as text.
 * The WithdrawLevelParser object forwards to both functions. An array that cannot be read gives
 * null for the whole list. A single element that fails only drops that entry.
 */
package app.wallet.withdraw

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseLevelList(json: String?): WithdrawLevelListData? {
    return try {
        val array = JSONArray(json.orEmpty())
        val list = mutableListOf<WithdrawLevelData>()
        for (i in 0 until array.length()) {
            // optJSONObject gives null for elements that are not objects. Its toString is "null",
            // which parseLevel cannot read as an object, so that element is skipped.
            val item = array.optJSONObject(i)
            val level = parseLevel(item.toString())
            if (level != null) list.add(level)
        }
        WithdrawLevelListData(list)
    } catch (_: JSONException) {
        null
    }
}

fun parseLevel(json: String?): WithdrawLevelData? {
    return try {
        val obj = JSONObject(json.orEmpty())
        WithdrawLevelData(
            level = obj.optInt(StringDecoder.decode("", "")),
            count = obj.optInt(StringDecoder.decode("", "")),
            rate = obj.optString(StringDecoder.decode("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

/** The name callers read the level parser by. */
object WithdrawLevelParser {
    fun parseLevelList(json: String?) = app.wallet.withdraw.parseLevelList(json)
    fun parseLevel(json: String?) = app.wallet.withdraw.parseLevel(json)
}
