/*
 * Converts CacheEntry to and from a JSONObject, and builds a fresh CacheEntry from WalletItemData,
 * with ItemMapper forwarding to the three top-level functions. Malformed or null JSON makes
 * fromJson return null. Missing keys fall back to the opt defaults, such as 0 and false.
 */
package app.wallet.withdraw

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun CacheEntry.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), type)
        put(StringDecoder.decode("", ""), coinAmount)
        put(StringDecoder.decode("", ""), coinCount)
        put(StringDecoder.decode("", ""), flag)
        put(StringDecoder.decode("", ""), itemCount)
        put(StringDecoder.decode("", ""), needViewCount)
        put(StringDecoder.decode("", ""), enabled)
        put(StringDecoder.decode("", ""), viewed)
        put(StringDecoder.decode("", ""), claimed)
        put(StringDecoder.decode("", ""), canWithDraw)
    }
}

/**
 * A null argument becomes empty text, which JSONObject rejects with JSONException, so both null
 * and malformed input return null rather than throwing.
 */
fun fromJson(json: String?): CacheEntry? {
    return try {
        val obj = JSONObject(json.orEmpty())
        CacheEntry(
            type = obj.optInt(StringDecoder.decode("", "")),
            coinAmount = obj.optInt(StringDecoder.decode("", "")),
            coinCount = obj.optInt(StringDecoder.decode("", "")),
            flag = obj.optString(StringDecoder.decode("", "")),
            itemCount = obj.optInt(StringDecoder.decode("", "")),
            needViewCount = obj.optInt(StringDecoder.decode("", "")),
            enabled = obj.optBoolean(StringDecoder.decode("", "")),
            viewed = obj.optBoolean(StringDecoder.decode("", "")),
            claimed = obj.optBoolean(StringDecoder.decode("", "")),
            canWithDraw = obj.optBoolean(StringDecoder.decode("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}


/**
 * The coin value is divided by 100 into both coinAmount and coinCount, so an integral coin of 250
 * gives 2. needViewCount is 5 when additional or its value is null, and every boolean starts
 * false.
 */
fun fromWalletItem(walletItem: WalletItemData): CacheEntry {
    val coin = walletItem.coin
    return CacheEntry(
        type = 0,
        coinAmount = coin / 100,
        coinCount = coin / 100,
        flag = walletItem.additional?.flag,
        itemCount = 1,
        needViewCount = walletItem.additional?.needViewCount ?: 5,
        enabled = false,
        viewed = false,
        claimed = false,
        canWithDraw = false
    )
}

/** The name callers read the withdraw-cell JSON helpers by. */
object ItemMapper {
    fun toJson(entry: CacheEntry) = entry.toJson()
    fun fromJson(json: String?) = app.wallet.withdraw.fromJson(json)
    fun fromWalletItem(walletItem: WalletItemData) = app.wallet.withdraw.fromWalletItem(walletItem)
}
