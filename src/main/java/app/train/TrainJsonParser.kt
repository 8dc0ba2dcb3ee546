/*
 * Turns a JSON object whose values are arrays of station entries into a map from each key to its
 * station list, then splits one chosen list from the rest. parseTrainMap passes each array element
 * as text to parseStation, which builds one TrainStationDateBean. Any JSONException at map level
 * discards the whole map as null.
 */
package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// 拆分为指定键对应的列表和其余所有列表合并后的列表
fun MutableMap<String, List<TrainStationDateBean?>>?.splitTrainLists(): Pair<List<TrainStationDateBean?>?, List<TrainStationDateBean?>?> {
    val selectedList = this?.get(Strings.StringDecoder.decode("",""))
    // The lookup must happen before this removal. The removal also changes the caller's map, so a
    // second call finds no selected list.
    this?.remove(Strings.StringDecoder.decode("",""))
    // This joins the remaining lists in the map's iteration order. A null receiver gives a pair of
    // nulls.
    val otherList = this?.values?.toList()?.flatten()
    return Pair(selectedList, otherList)
}

fun parseTrainMap(jsonString: String?): MutableMap<String, List<TrainStationDateBean?>>? {
    return try {
        val json = JSONObject(jsonString ?: "")
        val resultMap = mutableMapOf<String, List<TrainStationDateBean?>>()

        json.keys().forEach { key ->
            val jsonArray: JSONArray = json.getJSONArray(key)
            val modelList = mutableListOf<TrainStationDateBean?>()
            for (i in 0 until jsonArray.length()) {
                // An element that is not an object fails to re-parse, so it becomes a null entry.
                val item = jsonArray[i].toString()
                // 解析失败的条目以 null 保留在列表中
                val model = parseStation(item)
                modelList.add(model)
            }

            resultMap[key] = modelList
        }

        resultMap
    } catch (e: JSONException) {
        null
    }
}

fun parseStation(jsonString: String?): TrainStationDateBean? {
    return try {
        val json = JSONObject(jsonString ?: "")
        // optString returns an empty string for a missing field instead of failing.
        val cityCode = json.optString(Strings.StringDecoder.decode("",""))
        val cityName = json.optString(Strings.StringDecoder.decode("",""))
        TrainStationDateBean(cityName = cityName, cityCode = cityCode)
    } catch (e: JSONException) {
        null
    }
}
