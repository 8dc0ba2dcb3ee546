// Stand-in for the maker's reporting/attribution SDK, which can't be had here: init reports its finish at once,
// every report is only written to the app's log (nothing is sent anywhere), the SDK's lifecycle calls do nothing.
package adsdk

import android.app.Application
import app.adevents.AdCallback
import logging.Logger

/** The SDK's entry: its init, reports and ad callback; [getInstance] and the other forms hand back the [AdSdk]. */
object AdSdkHolder {
    internal var app: Application? = null
    internal var config: SdkInitConfig? = null
    private var adCallback: AdCallback? = null

    fun init(app: Application, config: SdkInitConfig, reporter: Any, callback: SdkInitCallback) {
        this.app = app
        this.config = config
        callback.onFinish()
    }

    fun getInstance() = AdSdk
    @get:JvmName("instanceRef") val instance get() = AdSdk
    fun sdk() = AdSdk
    fun getSdk() = AdSdk
    fun getAdSdk() = AdSdk

    fun setAdCallback(callback: AdCallback) {
        adCallback = callback
    }

    fun report(action: String, label: String, takeTime: Long, customParams: Map<String, Any>?, needReportPrevious: Boolean) =
        Logger.log("report ", action, " ", label, " ", takeTime, " ", customParams, " ", needReportPrevious)

    fun reportEvent(
        type: Any, uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long, requestId: String
    ) = Logger.log("reportEvent ", type, " ", uuid, " slot:", slotId, " model:", modelId, " platform:", platformId, " ad:",
        adId, " waterfall:", waterfallPlatformId, "/", waterfallId, " price:", price, " result:", result, " time:",
        timeLength, " request:", requestId)

    fun reportResponse(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, responseType: Int, responseData: String
    ) = Logger.log("reportResponse ", uuid, " slot:", slotId, " model:", modelId, " platform:", platformId, " ad:", adId,
        " waterfall:", waterfallPlatformId, "/", waterfallId, " price:", price, " type:", responseType, " ", responseData)

    fun reportEmptyResponse(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String) =
        Logger.log("reportEmptyResponse ", uuid, " slot:", slotId, " model:", modelId, " platform:", platformId, " ad:", adId)

    fun reportFirstShow(slotId: Int, platformId: Int, adId: String, price: Int) =
        Logger.log("reportFirstShow slot:", slotId, " platform:", platformId, " ad:", adId, " price:", price)

    fun reportError(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int,
        fullMessage: String, impressionCount: Int
    ) = Logger.e("reportError ", uuid, " slot:", slotId, " model:", modelId, " platform:", platformId, " ad:", platformAdId,
        " price:", price, " code:", code0, "/", code1, " ", fullMessage, " impressions:", impressionCount)
}

/** The settings the app starts the SDK with. */
class SdkInitConfig(builder: Builder) {
    val channel = builder.channel

    class Builder {
        var enableLog = false
        var testChannel = false
        var enableAutoLoad = false
        internal var appId = ""
        internal var appName = ""
        internal var channel = ""

        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setChannel(channel: String) = apply { this.channel = channel }
    }
}

/** Told when the SDK's init is done. */
interface SdkInitCallback {
    fun onFinish()
}
