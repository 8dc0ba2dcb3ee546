/*
 * Converts between JSON and nested province data: a province holds a list of cities, and each city
 * holds a list of area names. parseLineRoute re-serializes each city element and hands it to
 * parseBusStop; the toJson extensions go the other way and nest city objects inside the province
 * array.
 */
package app.bus

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析公交站点
 */
fun parseBusStop(json: String?): CityData? {
    return try {
        with(JSONObject(json ?: "")) {
            val cityName = optString(Strings.decode("", ""))
            val areaArray = optJSONArray(Strings.decode("", ""))
            // areaList stays null when the array is absent, and is empty when the array is present
            // but has no elements.
            val areaList: MutableList<String>? = areaArray?.let {
                val list = mutableListOf<String>()
                for (i in 0 until it.length()) {
                    val area = it.optString(i)
                    list.add(area)
                }
                list
            }
            CityData(cityName, areaList)
        }
    } catch (e: JSONException) {
        null
    }
}

/**
 * 解析线路站点路线
 */
fun parseLineRoute(json: String?): ProvinceData? {
    return try {
        with(JSONObject(json ?: "")) {
            val provinceName = optString(Strings.decode("", ""))
            val cityArray = optJSONArray(Strings.decode("", ""))
            val cityList: MutableList<CityData?>? = cityArray?.let {
                val list = mutableListOf<CityData?>()
                for (i in 0 until it.length()) {
                    val busStop = it.optJSONObject(i).toString()
                    // A city that fails to parse is kept as a null entry, so the list keeps the
                    // same length as the array.
                    list.add(parseBusStop(busStop))
                }
                list
            }
            ProvinceData(provinceName, cityList)
        }
    } catch (e: JSONException) {
        null
    }
}

// 扩展函数：将 CityData 转换为 JSON 对象
@Throws(JSONException::class)
fun CityData.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decode("", ""), cityName)
        val array = JSONArray()
        // A null areaList is written as an empty array, not omitted, so parsing this object back
        // gives an empty list instead of null.
        areaList?.forEach { area ->
            array.put(area)
        }
        put(Strings.decode("", ""), array)
    }
}

// 扩展函数：将 ProvinceData 转换为 JSON 对象
@Throws(JSONException::class)
fun ProvinceData.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decode("", ""), provinceName)
        val array = JSONArray()
        cityList?.forEach { cityData ->
            array.put(cityData?.toJson())
        }
        put(Strings.decode("", ""), array)
    }
}
