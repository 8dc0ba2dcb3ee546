/*
 * Converts timetable history records between JSON and TimeTableHisBean. parseHisList passes each
 * array element to parseHisBean and drops the ones that fail, while toJsonObject writes a bean's
 * four fields back out.
 */
package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseHisList(json: String?): TimeTableHisBeanListData? {
    return try {
        // Null or malformed input throws here, so the whole result becomes null rather than an
        // empty list.
        val jo = JSONArray(json ?: "")
        val list: MutableList<TimeTableHisBean> = ArrayList()
        for (i in 0 until jo.length()) {
            // A non-object element gives null, whose toString() is "null"; parseHisBean cannot
            // parse that, returns null, and the element is skipped.
            parseHisBean(jo.optJSONObject(i).toString())?.let {
                list.add(it)
            }
        }
        TimeTableHisBeanListData(list)
    } catch (e: JSONException) {
        null
    }
}

fun parseHisBean(json: String?): TimeTableHisBean? {
    return try {
        val jo = JSONObject(json ?: "")
        // Missing keys do not fail the parse: the opt getters fall back to an empty string or 0.
        val date: String = jo.optString(Strings.decode("", ""))
        val from = jo.optLong(Strings.decode("", ""))
        val train: String = jo.optString(Strings.decode("", ""))
        val to: String = jo.optString(Strings.decode("", ""))
        TimeTableHisBean(date, from, train, to)
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun TimeTableHisBean.toJsonObject(): JSONObject {
    return JSONObject().apply {
        put(Strings.decode("", ""), date)
        put(Strings.decode("", ""), from)
        put(Strings.decode("", ""), train)
        put(Strings.decode("", ""), to)
    }
}
