/*
 * Converts CashUser, PackData and TotalData to and from org.json objects, with every key produced
 * by Strings.decode. Parsers catch JSONException and return null; PackData parsing reuses the
 * CashUser and TotalData parsers by turning each nested object back into a string.
 */
package app.reward

import app.text2.StringDecoder as Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Missing fields fall back to opt defaults: empty strings and zero cash.
 */
fun parseCashUser(json: String): CashUser? = try {
    val o = JSONObject(json)
    CashUser(
        name = o.optString(Strings.decode("", "")),
        avatar = o.optString(Strings.decode("", "")),
        cash = o.optLong(Strings.decode("", "")),
        time = o.optString(Strings.decode("", ""))
    )
} catch (e: JSONException) { null }

fun parsePackData(json: String): PackData? = try {
    val o = JSONObject(json)
    // An absent users array leaves users null, not the empty-list default.
    val usersJson = o.optJSONArray(Strings.decode("", ""))
    val usersList = usersJson?.let { arr ->
        ArrayList(MutableList(arr.length()) { i -> parseCashUser(arr.optJSONObject(i).toString()) })
    }
    // An absent totals object likewise yields null totalData.
    val totalJson = o.optJSONObject(Strings.decode("", ""))
    PackData(
        users = usersList,
        totalData = totalJson?.let { parseTotalData(it.toString()) }
    )
} catch (e: JSONException) { null }

fun CashUser.cashUserToJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), name)
    put(Strings.decode("", ""), avatar)
    put(Strings.decode("", ""), cash)
    put(Strings.decode("", ""), time)
}

fun PackData.packDataToJson(): JSONObject = JSONObject().apply {
    val arr = JSONArray()
    users?.forEach { cu -> arr.put(cu?.cashUserToJson()) }
    put(Strings.decode("", ""), arr)
    // org.json drops the key when totalData is null; users is always written, empty when null.
    put(Strings.decode("", ""), totalData?.totalDataToJson())
}

fun TotalData.totalDataToJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), count)
    put(Strings.decode("", ""), money)
}

fun parseTotalData(json: String): TotalData? = try {
    val o = JSONObject(json)
    TotalData(
        count = o.optInt(Strings.decode("", "")),
        money = o.optInt(Strings.decode("", ""))
    )
} catch (e: JSONException) { null }
