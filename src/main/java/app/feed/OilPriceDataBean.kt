/*
 * Holds one province's fuel price strings and converts them to and from org.json objects.
 * parseList reads an array out of a JSON object string and maps each object element through
 * fromJson, while toJson writes the seven fields back under keys returned by Strings.decode.
 */
package app.feed

import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

/**
 * Every field defaults to an empty string, so a bean can exist without any parsed data.
 */
data class OilPriceDataBean(
    val province: String = "",
    val type98: String = "",
    val updateTime: String = "",
    val type89: String = "",
    val type0: String = "",
    val type95: String = "",
    val type92: String = "",
) {
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(Strings.decode("", ""), province)
            put(Strings.decode("", ""), type98)
            put(Strings.decode("", ""), updateTime)
            put(Strings.decode("", ""), type89)
            put(Strings.decode("", ""), type0)
            put(Strings.decode("", ""), type95)
            put(Strings.decode("", ""), type92)
        }
    }

    companion object {
        @Throws(JSONException::class)
        fun parseList(jsonString: String): List<OilPriceDataBean> {
            val list = mutableListOf<OilPriceDataBean>()
            // Text that is not a valid JSON object makes this constructor throw JSONException.
            val obj = JSONObject(jsonString)
            // optJSONArray returns null when the key is absent or not an array, so the result is
            // then an empty list.
            val arr = obj.optJSONArray(Strings.decode("", ""))
            arr?.let {
                for (i in 0 until it.length()) {
                    // Elements that are not objects are skipped; for example, an array holding one
                    // object and one number yields one bean.
                    val jsonObject = it.optJSONObject(i) ?: continue
                    list.add(fromJson(jsonObject))
                }
            }
            return list
        }

        fun fromJson(jsonObject: JSONObject): OilPriceDataBean {
            // optString falls back to an empty string when a key is missing.
            val province = jsonObject.optString(Strings.decode("", ""), "")
            val type98 = jsonObject.optString(Strings.decode("", ""), "")
            val updateTime = jsonObject.optString(Strings.decode("", ""), "")
            val type89 = jsonObject.optString(Strings.decode("", ""), "")
            val type0 = jsonObject.optString(Strings.decode("", ""), "")
            val type95 = jsonObject.optString(Strings.decode("", ""), "")
            val type92 = jsonObject.optString(Strings.decode("", ""), "")
            return OilPriceDataBean(province, type98, updateTime, type89, type0, type95, type92)
        }
    }
}
