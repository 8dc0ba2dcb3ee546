/*
 * Builds a JSONObject from BidCallbackData, always writing callback URL, status and price.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONObject

fun BidCallbackData.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), callbackUrl)
    jsonObject.put(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), status)
    jsonObject.put(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), price)
    // putOpt adds nothing for a null value, so unset seat, loss and highest loss price fields
    // leave no key.
    jsonObject.putOpt(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), seatId)
    jsonObject.putOpt(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), loss)
    jsonObject.putOpt(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), highestLossPrice)
    return jsonObject
}
