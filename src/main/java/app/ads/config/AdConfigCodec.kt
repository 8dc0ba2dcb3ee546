/*
 * Converts an ad slot between JSON and AdSlot2. Scalar fields are read directly, while each of the
 * three nested sections is re-serialised to text and handed to its own codec. toJson walks the
 * same sections in reverse, so both methods must keep the same keys.
 */
package app.ads.config

import app.text2.StringDecoder as Strings
import org.json.JSONException
import org.json.JSONObject

object AdConfigCodec {

    @JvmStatic
    fun parse(json: String?): AdSlot2? {
        // Only JSONException is caught here: it is printed and the whole slot becomes null.
        return try {
            val o = JSONObject(json ?: "")
            // Missing scalar keys fall back to the opt defaults, 0 for ints, instead of failing,
            // and an absent nested object leaves that section null.
            AdSlot2(
                slotId = o.optInt(Strings.d("", "")),
                slotName = o.optString(Strings.d("", "")),
                enable = o.optInt(Strings.d("", "")),
                globalTime = o.optInt(Strings.d("", "")),
                biddingAD = o.optJSONObject(Strings.d("", ""))?.toString()?.let {
                    // BiddingConfigCodec catches its own errors, so a bad bidding object nulls
                    // only this field.
                    BiddingConfigCodec.parse(it)
                },
                priceAD = o.optJSONObject(Strings.d("", ""))?.toString()?.let {
                    AdConfigJsonCodec.parseConfig(it)
                },
                bottomAD = o.optJSONObject(Strings.d("", ""))?.toString()?.let {
                    WaterfallConfigCodec.parse(it)
                }
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(c: AdSlot2): JSONObject = JSONObject().apply {
        put(Strings.d("", ""), c.slotId)
        put(Strings.d("", ""), c.slotName)
        put(Strings.d("", ""), c.enable)
        put(Strings.d("", ""), c.globalTime)
        put(Strings.d("", ""), c.biddingAD?.let { BiddingConfigCodec.toJson(it) })
        put(Strings.d("", ""), c.priceAD?.let { AdConfigJsonCodec.toJson(it) })
        put(Strings.d("", ""), c.bottomAD?.let { WaterfallConfigCodec.toJson(it) })
    }

}
