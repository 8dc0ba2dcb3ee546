/*
 * Converts JSON text to ApiResponse, PoiList and PoiInfo objects and back, using org.json, with
 * every key name taken from StringDecoder.decode at run time. parseResponse hands the nested data
 * object, re-serialized to text, to parseStationData, which passes each array element to
 * parseStationInfo. Each parser catches JSONException and returns null, while the three extension
 * functions rebuild the same tree as JSONObjects.
 */
package app.bus

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// ===== 转换函数（JSON -> Kotlin 类） =====

/**
 * 将 JSON 字符串转为 [ApiResponse]，解析失败时返回 `null`。
 */
fun parseResponse(json: String?): ApiResponse? = try {
    // A null input is replaced by an empty string before parsing, so null input and malformed text
    // both end in the catch branch.
    val jsonObject = JSONObject(json ?: "")
    var obtain: ApiResponse? = null
    obtain = ApiResponse(
        // JSONObject.optInt 在键不存在时返回默认值 0，避免抛异常
        code = jsonObject.optInt(StringDecoder.decode("", "")),
        msg = jsonObject.optString(StringDecoder.decode("", "")),
        data = parseStationData(json = jsonObject.optJSONObject(StringDecoder.decode("", ""))?.toString())
    )
    obtain
} catch (e: JSONException) {
    // 解析异常时返回 null；按需要可记录日志
    null
}

/**
 * 解析 data 节点（对象形式），内部包含 [PoiList]，解析失败返回 `null`。
 */
fun parseStationData(json: String?): PoiList? = try {
    val jsonObject = JSONObject(json ?: "")
    // 从对象中取出数组
    val dataList = jsonObject.optJSONArray(StringDecoder.decode("", ""))
    // 逐项解析为 PoiInfo，并放入列表
    val listResult = dataList?.let { arr->
        ArrayList<PoiInfo?>().apply {
            for (i in 0 until arr.length()) {
                // Elements keep their array order, and a failed element adds a null entry instead
                // of dropping the whole list.
                this.add(parseStationInfo(arr.optJSONObject(i).toString()))
            }
        }
    }
    PoiList(dataList = listResult)
} catch (e: JSONException) {
    // 解析异常时返回 null；按需要可记录日志
    null
}

/**
 * 解析单条 POI 信息（对象形式），映射到 [PoiInfo]，解析失败返回 `null`。
 */
fun parseStationInfo(json: String?): PoiInfo? = try {
    val jsonObject = JSONObject(json ?: "")
    val obtain = PoiInfo(
        address = jsonObject.optString(StringDecoder.decode("", "")),
        category = jsonObject.optString(StringDecoder.decode("", "")),
        city = jsonObject.optString(StringDecoder.decode("", "")),
        district = jsonObject.optString(StringDecoder.decode("", "")),
        lat = jsonObject.optString(StringDecoder.decode("", "")),
        lng = jsonObject.optString(StringDecoder.decode("", "")),
        province = jsonObject.optString(StringDecoder.decode("", "")),
        tel = jsonObject.optString(StringDecoder.decode("", "")),
        title = jsonObject.optString(StringDecoder.decode("", ""))
    )
    obtain
} catch (e: JSONException) {
    // 解析异常时返回 null；按需要可记录日志
    null
}

// ===== 反向转换函数（Kotlin 类 -> JSON） =====

@Throws(JSONException::class)
fun ApiResponse.responseToJson(): JSONObject =
    JSONObject().apply {
        put(StringDecoder.decode("", ""), this@responseToJson.code)
        put(StringDecoder.decode("", ""), this@responseToJson.msg)
        // A null data reaches put as null, which removes the mapping, so the key is left out.
        put(StringDecoder.decode("", ""), this@responseToJson.data?.dataToJson())
    }

@Throws(JSONException::class)
fun PoiList.dataToJson(): JSONObject =
    JSONObject().apply {
        val jsonArr = JSONArray()
        this@dataToJson.dataList?.forEach {
            jsonArr.put(it?.infoToJson())
        }
        // An absent dataList still writes an empty array under the key.
        put(StringDecoder.decode("", ""), jsonArr)
    }

@Throws(JSONException::class)
fun PoiInfo.infoToJson(): JSONObject =
    JSONObject().apply {
        put(StringDecoder.decode("", ""), this@infoToJson.address)
        put(StringDecoder.decode("", ""), this@infoToJson.category)
        put(StringDecoder.decode("", ""), this@infoToJson.city)
        put(StringDecoder.decode("", ""), this@infoToJson.district)
        put(StringDecoder.decode("", ""), this@infoToJson.lat)
        put(StringDecoder.decode("", ""), this@infoToJson.lng)
        put(StringDecoder.decode("", ""), this@infoToJson.province)
        put(StringDecoder.decode("", ""), this@infoToJson.tel)
        put(StringDecoder.decode("", ""), this@infoToJson.title)
    }
