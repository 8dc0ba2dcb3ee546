/*
 * Reads the device model and brand from Build, and the Wi-Fi IP and MAC addresses from the
 * WifiManager's current connection info.
 */
package app.permission

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build

class DeviceInfo {

    //当前手机型号
    fun getModel(): String {
        return Build.MODEL //发送终端的型号
    }

    //品牌
    fun getBrand(): String {
        return Build.BRAND
    }

    fun getIpAddress2(context: Context): String {
        val mWifi =
            context.applicationContext.getSystemService(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) as WifiManager
        val wifiInfo = mWifi.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        // ipAddress holds the IPv4 address with its first octet in the low byte, so the shifts
        // emit the octets from low to high. For example, 0x0100A8C0 gives 192, 168, 0, 1.
        return String.format(
            LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""),
            ipAddress and 0xff, ipAddress shr 8 and 0xff,
            ipAddress shr 16 and 0xff, ipAddress shr 24 and 0xff
        )
    }

    fun getMacAddress2(context: Context): String {
        val wm = context.applicationContext.getSystemService(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) as WifiManager
        return wm.connectionInfo.macAddress
    }



}
