package app.ads.config

import org.json.JSONException
import org.json.JSONObject
import app.text2.StringDecoder as Strings

fun fromJson(json: String?): AdConfig? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val platformId = jsonObject.optInt(Strings.decode("", ""))
        val adId = jsonObject.optString(Strings.decode("", ""))
        val model = jsonObject.optString(Strings.decode("", ""))
        val price = jsonObject.optInt(Strings.decode("", ""))
        val enable = jsonObject.optInt(Strings.decode("", ""))
        AdConfig(platformId, adId, model, price, enable)
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

@Throws(JSONException::class)
fun AdConfig.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decode("", ""), platformId)
    jsonObject.put(Strings.decode("", ""), adId)
    jsonObject.put(Strings.decode("", ""), model)
    jsonObject.put(Strings.decode("", ""), price)
    jsonObject.put(Strings.decode("", ""), enable)
    return jsonObject
}
