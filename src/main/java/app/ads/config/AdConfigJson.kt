/*
 * Converts ad configuration between JSON and its data types: a single AdConfig, and an AdConfig2
 * made of a platform map, a list of content ids and a list of slots handled by AdConfigCodec.
 * Parsing catches only JSONException and then returns null. Sections missing from the input are
 * left null rather than causing a failure.
 */
package app.ads.config

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.text2.StringDecoder as Strings

fun adConfigFromJson(json: String?): AdConfig? {
    return try {
        // A null string becomes empty, which JSONObject rejects with JSONException, so the result
        // is null; absent fields take the optInt and optString defaults.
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

/**
 * 多场景广告配置信息 解析
 */
object AdConfigJson {
    @JvmStatic
    fun fromJson(json: String?): AdConfig2? {
        try {
            val root = JSONObject(json.orEmpty())

            // 1. platformInfo
            val piObj = root.optJSONObject(Strings.decode("", ""))
            // Keys of the platform object become Int map keys via toInt, so they must be decimal
            // strings; for example, {"3":"x"} maps 3 to x.
            val platformInfo = piObj?.let {
                buildMap<Int,String> {
                    val it1 = it.keys()
                    while (it1.hasNext()) {
                        val k = it1.next()
                        val v = it.optString(k)
                        put(k.toInt(), v)
                    }
                }
            }

            // 2. contents
            val cArr = root.optJSONArray(Strings.decode("", ""))
            val contents = cArr?.let {
                // Entries that are not numbers become 0 through optInt.
                List(it.length()) { idx -> it.optInt(idx) }
            }

            // 3. adList
            val adArr = root.optJSONArray(Strings.decode("", ""))
            val adList = adArr?.let {
                List(it.length()) { idx ->
                    val slotObj = it.optJSONObject(idx)
                    // Each slot object is turned back into a string and parsed by AdConfigCodec.
                    AdConfigCodec.parse(slotObj.toString())
                }
            }

            return AdConfig2(platformInfo, contents, adList)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return null
    }
}

fun AdConfig2.toJson(): JSONObject {
    val root = JSONObject()

    // 1. platformInfo
    val piObj = JSONObject()
    // Null sections are written as an empty object or array, so a field that was null reads back
    // as empty.
    platformInfo?.forEach { (k,v)-> piObj.put(k.toString(), v) }
    root.put(Strings.decode("", ""), piObj)

    // 2. contents
    val cArr = JSONArray().apply {
        contents?.forEach { put(it) }
    }
    root.put(Strings.decode("", ""), cArr)

    // 3. adList
    val adArr = JSONArray().apply {
        adList?.forEach {
            // Null slots stay null; the others are serialized by AdConfigCodec.
            put(it?.let { slot -> AdConfigCodec.toJson(slot) })
        }
    }
    root.put(Strings.decode("", ""), adArr)

    return root
}
