/*
 * Turns JSON text into train beans with org.json, reading each field under a key from Strings.sd.
 * parseTrainStops passes each array element back to parseTrainStop as text and wraps the parsed
 * stops with a status and message. Parse errors give null instead of an exception.
 */
package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

fun parseNumberQuery(json: String?): TrainNumberQueryBean? {
    try {
        // Null input becomes an empty string. That is not a JSON object, so it ends in the catch
        // and a null result.
        val jsonObj = JSONObject(json?:"")

        val status = jsonObj.optInt(Strings.sd("", ""))
        val code = jsonObj.optInt(Strings.sd("", ""))
        val message = jsonObj.optString(Strings.sd("", ""))
        val data = jsonObj.optString(Strings.sd("", ""))

        return TrainNumberQueryBean(status, code, message, data)

    } catch (e: JSONException) {

    }
    return null
}

fun parseTrainStops(json: String?): TrainStopListBean? {
    try {
        val jsonObj = JSONObject(json?:"")

        val data = jsonObj.optJSONArray(Strings.sd("", ""))
        // If the array is absent, this block is skipped and the function returns null rather than
        // an empty list.
        data?.let {
            val trainStopList = ArrayList<TimeTableResultBean>()
            val dataList = data
            for (i in 0 until dataList.length()) {
                // Each element is re-serialized and parsed on its own. Stops that fail to parse
                // are dropped, and the rest keep their array order.
                val trainStop = parseTrainStop(data.optJSONObject(i).toString())
                trainStop?.let {
                    trainStopList.add(trainStop)
                }
            }

            // Here status is read as a boolean, unlike the integer status of the number query.
            val status = jsonObj.optBoolean(Strings.sd("", ""))
            val message = jsonObj.optString(Strings.sd("", ""))

            return TrainStopListBean(trainStopList, status, message)
        }

    } catch (e: JSONException) {

    }
    return null
}

fun parseTrainStop(json: String?): TimeTableResultBean? {
    try {
        val jsonObj = JSONObject(json?:"")

        val arriveDate = jsonObj.optString(Strings.sd("", ""))
        val departStation = jsonObj.optString(Strings.sd("", ""))
        val stationTrainCode = jsonObj.optString(Strings.sd("", ""))
        val toStation = jsonObj.optString(Strings.sd("", ""))
        val totalDuration = jsonObj.optString(Strings.sd("", ""))
        val trainNo = jsonObj.optString(Strings.sd("", ""))

        return TimeTableResultBean(arriveDate, departStation, stationTrainCode,
                toStation, totalDuration, trainNo)
    } catch (e: JSONException) {

    }
    return null
}
