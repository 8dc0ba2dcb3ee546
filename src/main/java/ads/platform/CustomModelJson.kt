/*
 * Converts a CustomModel to and from a JSON object that holds one string under a decoded key.
 */
package ads.platform

import app.text2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Malformed JSON gives null instead of throwing, and a missing key still yields a model holding
 * optString's fallback value.
 */
internal fun fromJson(json: String?): CustomModel? =
    try {
        JSONObject(json ?: "")
            .optString(StringDecoder.decode("", ""))
            .let {
                CustomModel(it)
            }
    } catch (e: JSONException) {
        null
    }

/**
 * Writes under the same decoded key that fromJson reads, so a model survives the round trip.
 */
internal fun CustomModel.toJson(): JSONObject =
    JSONObject().also { json ->
        json.put(StringDecoder.decode("", ""), customModel)
    }
