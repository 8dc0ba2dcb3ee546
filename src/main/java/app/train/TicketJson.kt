/*
 * Converts TrainTicket objects to and from org.json values, with every field key obtained from
 * Strings.decrypt. parseTicket builds one ticket from an object string, and parseTicketList runs
 * each array element through parseTicket, collecting the results into a TrainTicketListData.
 */
package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 火车票工具类
 */
fun TrainTicket.ticketToJson(): JSONObject {
    val jsonObject = JSONObject()
    // The keys written here must match those parseTicket reads for a round trip to restore each
    // field.
    jsonObject.put(Strings.decrypt("", ""), this.trainNumber)
    jsonObject.put(Strings.decrypt("", ""), this.fromStation)
    jsonObject.put(Strings.decrypt("", ""), this.toStation)
    jsonObject.put(Strings.decrypt("", ""), this.departureTime)
    jsonObject.put(Strings.decrypt("", ""), this.arrivalTime)
    jsonObject.put(Strings.decrypt("", ""), this.price)

    jsonObject.put(Strings.decrypt("", ""), this.seatType)
    jsonObject.put(Strings.decrypt("", ""), this.travelDate)
    return jsonObject
}

fun parseTicket(json: String?): TrainTicket? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so the catch returns
        // null.
        val jsonObject = JSONObject(json ?: "")
        TrainTicket(
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optDouble(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseTicketList(json: String?): TrainTicketListData? {
    return try {
        val jsonArray = JSONArray(json ?: "")
        val list = ArrayList<TrainTicket>()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.optJSONObject(i)
            // A non-object element becomes the text "null", which parseTicket fails on, so that
            // element is skipped.
            val ticket = parseTicket(item.toString())
            if (ticket != null) {
                list.add(ticket)
            }
        }
        TrainTicketListData(list)
    } catch (e: JSONException) {
        null
    }
}
