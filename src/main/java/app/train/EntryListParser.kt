package app.train

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONObject

object EntryListParser {
    @JvmStatic
    fun parseEntries(json: String): List<FlightInfo> {
        val entries = mutableListOf<FlightInfo>()
        val arr = JSONArray(json)
        for (i in 0 until arr.length()) {
            val o: JSONObject = arr.getJSONObject(i)

            entries.add(
                FlightInfo(
                    actype = o.optString(Strings.decode("", "")),
                    planeNum = o.optString(Strings.decode("", "")),
                    planePos = o.optString(Strings.decode("", "")),
                    planeBossNum = o.optString(Strings.decode("", "")),
                    planeSubNum = o.optString(Strings.decode("", "")),
                    planeKind = o.optString(Strings.decode("", "")),
                    planType = o.optString(Strings.decode("", "")),
                    planeShape = o.optString(Strings.decode("", "")),
                    planeSet = o.optString(Strings.decode("", "")),
                    actypeType = o.optString(Strings.decode("", "")),
                    childActype = o.optString(Strings.decode("", "")),
                    childActypeKind = o.optString(Strings.decode("", "")),
                    imgid = o.optString(Strings.decode("", "")),
                    planqs = o.optInt(Strings.decode("", "")),
                    fadd = o.optInt(Strings.decode("", "")),
                    isshare = o.optInt(Strings.decode("", "")),
                )
            )
        }
        return entries
    }
}
