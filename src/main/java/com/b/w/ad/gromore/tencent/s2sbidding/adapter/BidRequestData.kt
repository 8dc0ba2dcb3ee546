package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

fun appToJson(app: App): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), app.id)
    put(StringDecoder.decode("", ""), app.name)
    app.domain?.let { put(StringDecoder.decode("", ""), it) }
}

fun bidRequestToJson(bidRequest: BidRequest): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), bidRequest.id)
    put(StringDecoder.decode("", ""), JSONArray(bidRequest.imp.map { impToJson(it) }))
    put(StringDecoder.decode("", ""), appToJson(bidRequest.app))
    put(StringDecoder.decode("", ""), deviceToJson(bidRequest.device))
    bidRequest.cur?.let { put(StringDecoder.decode("", ""), JSONArray(it)) }
    put(StringDecoder.decode("", ""), extToJson(bidRequest.ext))
}

fun deviceToJson(device: Device): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), device.userAgent)
    device.ip?.let { put(StringDecoder.decode("", ""), it) }
    device.ipv6?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), device.height)
    put(StringDecoder.decode("", ""), device.width)
    put(StringDecoder.decode("", ""), device.connectionType)
    put(StringDecoder.decode("", ""), device.ifa)
    put(StringDecoder.decode("", ""), device.didMd5)
    device.geo?.let { put(StringDecoder.decode("", ""), geoToJson(it)) }
    device.make?.let { put(StringDecoder.decode("", ""), it) }
    device.model?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), device.os)
    device.osv?.let { put(StringDecoder.decode("", ""), it) }
    device.deviceType?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    device.language?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), deviceExtToJson(device.deviceExt))
}

fun deviceExtToJson(deviceExt: DeviceExt): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), deviceExt.oaid)
    put(StringDecoder.decode("", ""), deviceExt.androidId)
    deviceExt.timeZone?.let { put(StringDecoder.decode("", ""), it) }
}

fun extToJson(ext: Ext): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), ext.buyerId)
    put(StringDecoder.decode("", ""), ext.wxInstalled)
    ext.opensdkVer?.let { put(StringDecoder.decode("", ""), it) }
    ext.supportH265?.let { put(StringDecoder.decode("", ""), it) }
    ext.supportSplashZoomout?.let { put(StringDecoder.decode("", ""), it) }
    put(StringDecoder.decode("", ""), ext.sdkInfo)
}

fun geoToJson(geo: Geo): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), geo.country)
    geo.lat?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
    geo.lng?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
}

fun impToJson(imp: Imp): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), imp.impId)
    imp.bidFloor?.let { put(StringDecoder.decode("", ""), it.toFloat()) }
    imp.bidFloorCurrency?.let { put(StringDecoder.decode("", ""), it) }
    imp.video?.let { put(StringDecoder.decode("", ""), videoToJson(it)) }
    put(StringDecoder.decode("", ""), imp.tagId)
    imp.adCount?.let { put(StringDecoder.decode("", ""), it.toInt()) }
}

fun videoToJson(video: Video): JSONObject = JSONObject().apply {
    video.height?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.width?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.minDuration?.let { put(StringDecoder.decode("", ""), it.toInt()) }
    video.maxDuration?.let { put(StringDecoder.decode("", ""), it.toInt()) }
}
