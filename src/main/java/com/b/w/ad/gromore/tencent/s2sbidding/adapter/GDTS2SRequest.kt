/*
 * Builds server-to-server bid requests for an ad position, sends them over HTTP as JSON, and posts
 * bid callbacks. buildBidRequest collects app, device and network details into a BidRequest.
 * requestBid serializes that request, posts it to bidRequestUrl and turns the reply into a
 * BidResponse. getNetworkType, getCellularNetworkType, getImei and getOsVersion fill in the device
 * fields from platform services. reportBidCallback posts callback data to callbackUrl and returns
 * nothing.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import app.conduct.AppContext
import app.text2.StringDecoder
import com.qq.e.comm.managers.GDTAdSdk
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

object GDTS2SRequest {
    @JvmField
    val sdkIdentifier: String = StringDecoder.decode("", "")
    /**
     * Endpoint used by requestBid. If the value is malformed, the URL constructor throws inside
     * the try there, so the call returns null.
     */
    @JvmField
    val bidRequestUrl: String = StringDecoder.decode("", "")
    /**
     * Endpoint used by reportBidCallback. If the value is malformed, the exception is caught
     * there, only a stack trace is printed, and the report is dropped.
     */
    @JvmField
    val callbackUrl: String = StringDecoder.decode("", "")

    fun requestBid(bidRequest: BidRequest): BidResponse? {
        var conn: HttpURLConnection? = null
        var result: BidResponse? = null
        try {
            val url = URL(bidRequestUrl)
            // Each call opens its own connection with caching off. Output is enabled so the JSON
            // body can be written before the response code is read.
            conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = StringDecoder.decode("", "")
                doOutput = true
                doInput = true
                useCaches = false

                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // The body is written, flushed and closed before responseCode is read, because reading
            // the code is what completes the exchange.
            conn.outputStream.use { os ->
                OutputStreamWriter(os, Charsets.UTF_8).use { writer ->
                    writer.write(bidRequestToJson(bidRequest).toString())
                    writer.flush()
                }
            }
            // Any status other than 200 leaves result null, and so does any exception below.
            // Callers must therefore treat null as "no bid".
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val resp = conn.inputStream.bufferedReader(Charsets.UTF_8).use {
                    it.readText()
                }
                // The response wraps a Base64-encoded JSON payload
                val bidResponse = JSONObject(resp).parseBidResponseSource()
                // Parsing happens in two stages. The outer object's data.data field holds Base64
                // text, which is decoded to UTF-8 JSON and parsed a second time into the final
                // response.
                val payload = String(Base64Utils.decode(bidResponse.data.data), Charsets.UTF_8)
                result = JSONObject(payload).parseBidResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Disconnect runs after success, after a non-200 status and after an exception, so
            // every call releases its connection.
            conn?.disconnect()
        }
        return result
    }

    fun buildBidRequest(context: Context, positionId: String): BidRequest {
        // The request ID and impression ID come from two separate random UUIDs, each with the
        // decoded substring removed, so the two IDs are independent of each other.
        val requestId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")          // 使用 UUID 生成唯一字符串
        val impId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "") // 使用 UUID 生成唯一字符串
        // Exactly one impression is sent, and it carries the caller's positionId.
        val imps = listOf(
            Imp(
                impId,
                0.0f,
                StringDecoder.decode("", ""),
                null,
                positionId,
                1
            )
        )

        val app = App(
            GdtS2SCustomerConfig.appId,
            context.packageName,
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )

        // Width and height come from the current display metrics in pixels, so they reflect the
        // orientation at the moment of the call.
        val device = Device(
            ua = WebSettings.getDefaultUserAgent(context),
            ip = null,
            w = context.resources.displayMetrics.widthPixels,
            h = context.resources.displayMetrics.heightPixels,
            connectiontype = getNetworkType(context),
            ifa = context.getImei().toString(),
            didmd5 = SecurityUtils.MD5.digest2HEX(context.getImei()?.lowercase()),
            make = Build.BRAND.lowercase(Locale.getDefault()),
            model = Build.MODEL.lowercase(Locale.getDefault()),
            os = StringDecoder.decode("", ""),
            osv = getOsVersion(),
            devicetype = 1,
            language = StringDecoder.decode("", ""),
            ext = DeviceExt(
                oaid = AppContext.getInstance().config.oaid,
                android_id = AppContext.getInstance().config.androidId,
                time_zone = TimeZone.getDefault().id
            )
        )

        val ext = Ext(
            GDTAdSdk.getGDTAdManger().getBuyerId(null),
            wx_installed = runCatching {
                // wx_installed is true only when the package lookup succeeds. A failed lookup
                // throws, runCatching catches it, and the result becomes null, which makes the
                // flag false.
                context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0)
            }.getOrNull() != null,
            StringDecoder.decode("", ""),
            support_h265 = true,
            support_splash_zoomout = false,
            sdk_info = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId)
        )
        return BidRequest(requestId, imps, app, device, listOf(StringDecoder.decode("", "")), ext)
    }

    fun getOsVersion(): String {
        // Known SDK levels 24 to 34 map to a fixed decoded string. For example, SDK_INT 30 returns
        // its constant, while 23 or 35 fall back to the device's Build.VERSION.RELEASE.
        return when (Build.VERSION.SDK_INT) {
            24 -> StringDecoder.decode("", "")
            25 -> StringDecoder.decode("", "")
            26 -> StringDecoder.decode("", "")
            27 -> StringDecoder.decode("", "")
            28 -> StringDecoder.decode("", "")
            29 -> StringDecoder.decode("", "")
            30 -> StringDecoder.decode("", "")
            31 -> StringDecoder.decode("", "")
            32 -> StringDecoder.decode("", "")
            33 -> StringDecoder.decode("", "")
            34 -> StringDecoder.decode("", "")
            else -> Build.VERSION.RELEASE
        }
    }


    fun getNetworkType(context: Context): Int {
        val connectivityManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        // On API 29 and above, the active network's NetworkCapabilities are checked; older levels
        // use NetworkInfo.type. The check order matters: a network with both Wi-Fi and cellular
        // transport yields 5. With no active network, capabilities is null, every branch fails,
        // and the result is 9.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use NetworkCapabilities
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 5 // 5:WIFI
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> getCellularNetworkType(context)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> 6
                else -> 9 // 9:未知
            }
        } else {
            // Use NetworkInfo
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            when {
                networkInfo?.type == ConnectivityManager.TYPE_WIFI -> 5 // 5:WIFI
                networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> getCellularNetworkType(context)
                networkInfo?.type == ConnectivityManager.TYPE_ETHERNET -> 6
                else -> 9 // 9:未知
            }
        }
    }

    /**
     * 获取IMEI
     * Build.VERSION.SDK_INT >= 29 或没有权限时返回空字符串
     */
    fun Context.getImei(): String? {
        // The cast requires the decoded service name to return a TelephonyManager. Otherwise a
        // ClassCastException reaches the caller.
        val tm = getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        val sdkInt = Build.VERSION.SDK_INT
        var imei: String? = ""
        // The value starts as an empty string and is replaced only when the permission is granted
        // and the API level is below 29. For example, API 30 with the permission still returns the
        // empty string.
        if (checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED && sdkInt < Build.VERSION_CODES.Q) {
            // API 26 to 28 reads the imei property directly. Older levels call a TelephonyManager
            // method through reflection, and any exception it throws is not caught here.
            imei = if (sdkInt >= Build.VERSION_CODES.O) {
                tm.imei
            } else {
                TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode("", "")).invoke(tm) as String
            }
        }
        return imei
    }

    /**
     * 获取当前蜂窝网络类型
     */
    fun getCellularNetworkType(context: Context): Int {
        val telephonyManager = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        // Without the permission, this returns 0 before reading the network type. That keeps it
        // distinct from 9, which means an unrecognized radio type.
        if (context.checkSelfPermission(StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return 0 // Permission not granted
        }
        val networkType = telephonyManager.networkType
        return when (networkType) {
            // GPRS and EDGE map to 1, UMTS to 2, LTE to 3 and NR to 4. Any other type, such as
            // HSPA, falls to 9.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 1
            TelephonyManager.NETWORK_TYPE_UMTS -> 2
            TelephonyManager.NETWORK_TYPE_LTE -> 3
            TelephonyManager.NETWORK_TYPE_NR -> 4
            else -> 9 // 9:未知
        }
    }

    /**
     * This follows the same connection and body-writing steps as requestBid, but failures are only
     * printed and nothing is reported back to the caller.
     */
    fun reportBidCallback(bidCallbackData: BidCallbackData) {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(callbackUrl)
            conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = StringDecoder.decode("", "")
                doOutput = true
                doInput = true
                useCaches = false

                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            conn.outputStream.use { os ->
                OutputStreamWriter(os, Charsets.UTF_8).use { writer ->
                    writer.write(bidCallbackData.toJson().toString())
                    writer.flush()
                }
            }
            // The response body is read and then discarded, so the caller cannot tell whether the
            // callback was accepted.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                conn.inputStream.bufferedReader(Charsets.UTF_8).use {
                    it.readText()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
    }
}
