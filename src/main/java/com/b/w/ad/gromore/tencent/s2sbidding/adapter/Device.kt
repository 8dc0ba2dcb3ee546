package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 参与竞价设备信息的数据结构，包括操作系统的版本和型号、设备的分辨率和用户操作系统以及连接腾讯广点通的类型等信息
 */
data class Device(
    val ua : String,
    val ip : String? = null,
    val ipv6 : String? = null,
    val h : Int ,
    val w : Int,
    val connectiontype : Int,
    val ifa : String,
    val didmd5 : String,
    val geo : Geo? = null,
    val make : String? = null,
    val model : String? = null,
    val os : String,
    val osv : String? = null,
    val devicetype : Int? = null,
    val language : String? = null,
    val ext : DeviceExt,

)
