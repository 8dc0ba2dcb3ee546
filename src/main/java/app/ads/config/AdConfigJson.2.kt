package app.ads.config

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 多场景广告配置信息 解析
 */
fun fromJson(json: String?): AdConfig2? {
    try {
        val root = JSONObject(json.orEmpty())

        // 1. platformInfo
        val piObj = root.optJSONObject(Strings.StringDecoder.decode("", ""))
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
        val cArr = root.optJSONArray(Strings.StringDecoder.decode("", ""))
        val contents = cArr?.let {
            List(it.length()) { idx -> it.optInt(idx) }
        }

        // 3. adList
        val adArr = root.optJSONArray(Strings.StringDecoder.decode("", ""))
        val adList = adArr?.let {
            List(it.length()) { idx ->
                val slotObj = it.optJSONObject(idx)
                AdConfigCodec.parse(slotObj.toString())
            }
        }

        return AdConfig2(platformInfo, contents, adList)
    }catch (e: JSONException){
        e.printStackTrace()
    }
    return null
}

fun AdConfig2.toJson(): JSONObject {
    val root = JSONObject()

    // 1. platformInfo
    val piObj = JSONObject()
    platformInfo?.forEach { (k,v)-> piObj.put(k.toString(), v) }
    root.put(Strings.StringDecoder.decode("", ""), piObj)

    // 2. contents
    val cArr = JSONArray().apply {
        contents?.forEach { put(it) }
    }
    root.put(Strings.StringDecoder.decode("", ""), cArr)

    // 3. adList
    val adArr = JSONArray().apply {
        adList?.forEach {
            put(it?.let { slot -> AdConfigCodec.toJson(slot) })
        }
    }
    root.put(Strings.StringDecoder.decode("", ""), adArr)

    return root
}
