/*
 * Turns a bid request model into nested org.json objects. bidRequestToJson is the entry point: it
 * maps each impression through impToJson, and adds the results of appToJson, deviceToJson and
 * extToJson. deviceToJson in turn nests geoToJson and deviceExtToJson. Every key comes from
 * StringDecoder.decode. Nullable fields are added only when present, through let. Each function
 * builds a fresh JSONObject and shares no state.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * The domain key is left out entirely when the domain is null, rather than written as a JSON null.
 */
fun appToJson(app: App): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), app.id)
    put(StringDecoder.decode("", ""), app.name)
    app.domain?.let { put(StringDecoder.decode("", ""), it) }
}

fun bidRequestToJson(bidRequest: BidRequest): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), bidRequest.id)
    // Impressions keep their list order in the array, and an empty list yields an empty array.
    put(StringDecoder.decode("", ""), JSONArray(bidRequest.imp.map { impToJson(it) }))
    put(StringDecoder.decode("", ""), appToJson(bidRequest.app))
    put(StringDecoder.decode("", ""), deviceToJson(bidRequest.device))
    // The cur value is handed to the JSONArray constructor rather than mapped, so its elements are
    // stored as they are.
    bidRequest.cur?.let { put(StringDecoder.decode("", ""), JSONArray(it)) }
    put(StringDecoder.decode("", ""), extToJson(bidRequest.ext))
}

fun deviceToJson(device: Device): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), device.ua)
    device.ip?.let { put(StringDecoder.decode("", ""), it) }
    device.ipv6?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), device.h)
    put(StringDecoder.decode("", ""), device.w)
    put(StringDecoder.decode("", ""), device.connectiontype)
    put(StringDecoder.decode("", ""), device.ifa)
    put(StringDecoder.decode("", ""), device.didmd5)
    // The nested geo object appears only when a Geo is attached.
    device.geo?.let { put(StringDecoder.decode("", ""), geoToJson(it)) }
    device.make?.let { put(StringDecoder.decode("", ""), it) }
    device.model?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), device.os)
    device.osv?.let { put(StringDecoder.decode("", ""), it) }
    // toInt makes the output carry an integer for devicetype whatever numeric type the field
    // holds.
    device.devicetype?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    device.language?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), deviceExtToJson(device.ext))
}

fun deviceExtToJson(deviceExt: DeviceExt): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), deviceExt.oaid)
    put(StringDecoder.decode("", ""), deviceExt.android_id)
    deviceExt.time_zone?.let { put(StringDecoder.decode("", ""), it) }
}

fun extToJson(ext: Ext): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), ext.buyer_id)
    put(StringDecoder.decode("", ""), ext.wx_installed)
    ext.opensdk_ver?.let { put(StringDecoder.decode("", ""), it) }
    ext.support_h265?.let { put(StringDecoder.decode("", ""), it) }
    ext.support_splash_zoomout?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), ext.sdk_info)
}

fun geoToJson(geo: Geo): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), geo.country)
    // toFloat keeps about seven significant digits, so a coordinate such as 116.407396 is sent as
    // roughly 116.4074.
    geo.lat?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
    geo.lng?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
}

fun impToJson(imp: Imp): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), imp.id)
    // The bid floor is narrowed to a float the same way as the coordinates.
    imp.bidfloor?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
    imp.bidfloorcur?.let { put(StringDecoder.decode("", ""), it) }
    imp.video?.let { put(StringDecoder.decode("", ""), videoToJson(it)) }
    put(StringDecoder.decode("", ""), imp.tagid)
    imp.ad_count?.let { put(StringDecoder.decode("", ""), it.toInt()) }
}

/**
 * If all four fields are null, this returns an empty object, which impToJson still nests.
 */
fun videoToJson(video: Video): JSONObject = JSONObject().apply {
    video.h?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.w?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.minduration?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.maxduration?.let { put(StringDecoder.decode("", ""), it.toInt()) }
}
