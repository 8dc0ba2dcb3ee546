/*
 * Converts the wallet config model to and from org.json objects. A WalletConfigData section holds
 * a coin count, a list of WalletItemData tiers and an update time, and each tier may nest a
 * WalletAdditional record. Writers nest downward from sectionToJson through itemToJson to toJson,
 * and parsers mirror that chain, each returning null on input it cannot parse. The aliases and the
 * JsonMapper object forward to the same functions.
 */
package app.wallet.withdraw

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun WalletAdditional.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), flag)
        put(StringDecoder.decode("", ""), viewCount)
        put(StringDecoder.decode("", ""), needViewCount)
        put(StringDecoder.decode("", ""), loginDay)
        put(StringDecoder.decode("", ""), needLoginDays)
        put(StringDecoder.decode("", ""), canWithDraw)
    }
}

fun parseRecord(json: String?): WalletAdditional? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // null yields null rather than throwing.
        val o = JSONObject(json ?: "")
        // Absent keys take the opt defaults, such as 0 for ints and false for the boolean, instead
        // of failing.
        WalletAdditional(
            flag = o.optString(StringDecoder.decode("", "")),
            viewCount = o.optInt(StringDecoder.decode("", "")),
            needViewCount = o.optInt(StringDecoder.decode("", "")),
            loginDay = o.optInt(StringDecoder.decode("", "")),
            needLoginDays = o.optInt(StringDecoder.decode("", "")),
            canWithDraw = o.optBoolean(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun WalletConfigData.sectionToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), coin)
        put(StringDecoder.decode("", ""), JSONArray().apply {
            // A null list writes an empty array.
            list?.forEach { item -> put(item?.itemToJson()) }
        })
        put(StringDecoder.decode("", ""), updateTime)
    }
}

fun parseSection(json: String?): WalletConfigData? {
    return try {
        val o = JSONObject(json ?: "")
        WalletConfigData(
            coin = o.optInt(StringDecoder.decode("", "")),
            list = o.optJSONArray(StringDecoder.decode("", ""))?.let { arr ->
                ArrayList<WalletItemData?>().apply {
                    for (i in 0 until arr.length()) {
                        // A non-object entry gives null, whose toString is "null", which parseItem
                        // cannot parse and returns as null, so the list keeps one slot per array
                        // entry.
                        add(parseItem(arr.optJSONObject(i).toString()))
                    }
                }
            },
            updateTime = o.optString(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/** The name RewardActivity writes a tier by. */
fun WalletItemData.toJson(): JSONObject = itemToJson()

/** The plain-call form WalletDialogFragment writes a tier by. */
@JvmName("itemToJsonOf")
fun itemToJson(item: WalletItemData): JSONObject = item.itemToJson()

fun WalletItemData.itemToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), coin)
        put(StringDecoder.decode("", ""), remain)
        // JSONObject.put with a null value drops the key, so a tier without additional writes no
        // such field.
        put(StringDecoder.decode("", ""), additional?.toJson())
    }
}

fun parseItem(json: String?): WalletItemData? {
    return try {
        val o = JSONObject(json ?: "")
        WalletItemData(
            coin = o.optInt(StringDecoder.decode("", "")),
            remain = o.optInt(StringDecoder.decode("", "")),
            additional = parseRecord(o.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

/** The receiver form some dialogs parse their argument by. */
@JvmName("parseItemOf")
fun String?.parseItem(): WalletItemData? = parseItem(this)

/** The name callers read the wallet-config JSON helpers by. */
object JsonMapper {
    // The qualified names in parseSection and parseItem reach the top-level functions, not these
    // members, so they do not recurse.
    fun itemToJson(item: WalletItemData) = item.itemToJson()
    fun sectionToJson(section: WalletConfigData) = section.sectionToJson()
    fun parseSection(json: String?) = app.wallet.withdraw.parseSection(json)
    fun parseItem(json: String?) = app.wallet.withdraw.parseItem(json)
}
