/*
 * Converts Reward to and from org.json objects using decoded keys.
 */
package ads.platform

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

// Returns null when the string is not a valid JSON object.
fun rewardFromJson(json: String?): Reward? = try {
    val o = JSONObject(json ?: "")
    Reward(
        rewardName = o.optString(StringDecoder.decode("", "")),
        rewardAmount = o.optInt(StringDecoder.decode("", ""))
    )
} catch (_: JSONException) {
    null
}

@Throws(JSONException::class)
fun Reward.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), rewardName)
    put(StringDecoder.decode("", ""), rewardAmount)
}
