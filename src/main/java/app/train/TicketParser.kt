/*
 * Turns JSON text into timetable, ticket-result and route-stop models. parseTicketResult reads the
 * top-level fields and hands the nested object to parseStationList, which calls parseStationInfo
 * on each array element. Missing fields fall back to the org.json opt defaults (0, false or an
 * empty string), and malformed JSON makes the top-level parsers return null.
 */
@file:JvmName("TicketParser")

package app.train

import logging.AdLogger
import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

fun parseTimeTable(jsonString: String?): TimeTableBean? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // the function returns null.
        val root = JSONObject(jsonString ?: "")

        // 解析当前对象
        val status = root.optInt(Strings.decode("",""))
        val code = root.optInt(Strings.decode("",""))
        val message = root.optString(Strings.decode("",""))

        TimeTableBean(
            status = status,
            code = code,
            message = message,
            data = root.optString(Strings.decode("",""))
        )
    } catch (e: JSONException) {
        null
    }
}


fun parseStationList(dataJson: JSONObject?): TrainDataWrapper? {
    if (dataJson == null) return null

    val recordsArray = dataJson.optJSONArray(Strings.decode("",""))
    val records = mutableListOf<RouteStop>()

    recordsArray?.let {
        for (i in 0 until it.length()) {
            // Elements that are not objects give null here and are skipped, so the list can be
            // shorter than the array.
            parseStationInfo(it.optJSONObject(i))?.let { record -> records.add(record) }
        }
    }
    // A missing array still gives a wrapper with an empty list, so this path never returns null.
    return TrainDataWrapper(records)
}

fun parseTicketResult(jsonString: String): TicketResult? {
    return try {
        val root = JSONObject(jsonString)

        // 解析当前对象
        val status = root.optString(Strings.decode("",""))
        val st = root.optBoolean(Strings.decode("",""))
        val nationCode = root.optInt(Strings.decode("",""))
        val data = parseStationList(root.optJSONObject(Strings.decode("","")))

        TicketResult(
            status,
            st,
            nationCode,
            data ?: return null,
        )
    } catch (e: JSONException) {
        // 打印错误日志
        AdLogger.LogFactory.tag(Strings.decode("","")).log(e.toString())
        e.printStackTrace()
        null
    }
}

fun parseStationInfo(stationInfoJson: JSONObject?): RouteStop? {
    if (stationInfoJson == null) return null
    return RouteStop(
        platform_no = stationInfoJson.optString(Strings.decode("","")),
        end_time = stationInfoJson.optString(Strings.decode("","")),
        station_name = stationInfoJson.optString(Strings.decode("","")),
        arrive_day_str = stationInfoJson.optString(Strings.decode("","")),
        if_come = stationInfoJson.optString(Strings.decode("","")),
        arrive_day_diff = stationInfoJson.optString(Strings.decode("","")),
    )
}
