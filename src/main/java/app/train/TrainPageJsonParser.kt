/*
 * Turns JSON text into the train beans with org.json, reading each key through
 * StringDecoder.decode. parseTrainPageDateBean passes its nested object to parseTrainPageData;
 * malformed or null text yields null, not an exception.
 */
package app.train

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object TrainPageJsonParser {
    fun parseTrainPageBean(json: String?): TrainPageBean? {
        return try {
            // A null input becomes text that JSONObject rejects, so it ends in the catch and
            // returns null.
            val jsonObject = JSONObject(json ?: "")
            // Missing fields fall back to optInt's 0 and optString's empty string rather than
            // failing.
            TrainPageBean(
                status = jsonObject.optInt(StringDecoder.decode("", "")),
                code = jsonObject.optInt(StringDecoder.decode("", "")),
                message = jsonObject.optString(StringDecoder.decode("", "")),
                data = jsonObject.optString(StringDecoder.decode("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseTrainPageDateBean(json: String?): TrainPageDateBean? {
        return try {
            val jsonObject = JSONObject(json ?: "")
            val data = parseTrainPageData(jsonObject.optJSONObject(StringDecoder.decode("", "")))
            // The elvis return exits the whole method with null, so a missing data object rejects
            // the response.
            TrainPageDateBean(
                httpStatus = jsonObject.optInt(StringDecoder.decode("", "")),
                data = data ?: return null,
                messages = jsonObject.optString(StringDecoder.decode("", "")),
                status = jsonObject.optBoolean(StringDecoder.decode("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseTrainPageData(dataJson: JSONObject?): TrainResultBean? {
        return if (dataJson != null) {
            val list = mutableListOf<String>()
            // A missing array leaves the list empty; non-string elements are stored as their
            // string form.
            val jsonArray = dataJson.optJSONArray(StringDecoder.decode("", ""))
            jsonArray?.let {
                for (i in 0 until it.length()) {
                    list.add(it.optString(i))
                }
            }
            val data0 = dataJson.optString(StringDecoder.decode("", ""))
            val data1 = dataJson.optString(StringDecoder.decode("", ""))
            val data2 = dataJson.optString(StringDecoder.decode("", ""))
            val data3 = mutableMapOf<String, String>()
            // Copies each key with its value as a string; an absent object leaves the map empty.
            val jsonObject = dataJson.optJSONObject(StringDecoder.decode("", ""))
            jsonObject?.let {
                for (key in it.keys()) {
                    data3[key] = it.optString(key)
                }
            }

            TrainResultBean(list, data0, data1, data2,data3)
        } else {
            null
        }
    }



}
