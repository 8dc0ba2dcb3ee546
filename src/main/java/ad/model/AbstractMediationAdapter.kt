/*
 * Connects ads loaded through the TT mediation SDK to the shared FlyweightAd flow: it waits for
 * the SDK to be ready, turns mediation load and error data into platform ids and error reports,
 * and logs eCPM details. pause() checks readiness once and, while the outcome is still pending,
 * hands off to sdkReadyPoller, which re-posts itself on the main looper every 200 ms until
 * AdSdkInitializer.sdkReady becomes true or false. On success, handleLoadSuccess forwards the
 * mapped network id and scaled price to onLoadSuccess, then passes each source's load info to
 * reportAdInfo. onError does the same for per-source errors carried as a JSON array in the error
 * message. mapNetworkId and mapSdkName return 0 for inputs they do not know, and reportAdInfo
 * treats that 0 as "report nothing".
 */
package ad.model

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.conduct.AppContext
import app.conduct.toDoubleOrZero
import app.error.ApiError
import app.error.ApiError9007
import logging.Logger
import app.text2.StringDecoder as Strings
import ad.core.AdSlot2
import ad.core.FlyweightAd
import ad.platform.PlatformRegistry
import express.ad.StringAppender
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.json.JSONArray
import org.json.JSONObject

/*
 * Base for ads loaded through the TT mediation SDK
 */
abstract class AbstractMediationAdapter(adInfo: AdSlot2) : FlyweightAd(adInfo) {
    /**
     * Created on first access, using whatever activity the provider holds at that moment; if no
     * activity provider is configured, null is passed to createAdNative.
     */
    val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(AppContext.config.activityProvider?.currentActivity)
    }
    /**
     * Bound to the main looper, so the poller always runs on the main thread whichever thread
     * posted it.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /*
     * Called once the SDK is initialized
     */
    abstract fun onSdkReady()

    // Polls until the SDK initialization has finished
    val sdkReadyPoller: Runnable by lazy {
        object : Runnable {
            override fun run() {
                // Readiness needs both the SDK's own flag and the initializer's flag to be true;
                // false means initialization failed, and null means it is still pending.
                if (TTAdSdk.isSdkReady() && AdSdkInitializer.sdkReady == true) {
                    onSdkReady()
                } else if (AdSdkInitializer.sdkReady == false) {
                    // A failed initialization ends polling and goes through onError, which also
                    // runs the JSON error parsing there.
                    onError(ApiError9007())
                } else {
                    Logger.tag(Strings.decode("", "")).debug(
                        Strings.decode("", "") +
                            (if (!TTAdSdk.isSdkReady()) Strings.decode("", "") else "") +
                            if (AdSdkInitializer.sdkReady == null) Strings.decode("", "") else ""
                    )
                    // Re-posts this same Runnable, so polling continues with no retry limit; it
                    // stops only once sdkReady becomes true or false.
                    mainHandler.postDelayed(this, 200L)
                }
            }
        }
    }

    /**
     * Subclasses must call super.pause() so that the readiness check and the possible start of
     * polling still happen.
     */
    @CallSuper
    override fun pause() {
        super.pause()
        // Repeats the poller's three-way check inline, so a ready SDK triggers onSdkReady at once
        // with no 200 ms delay.
        if (TTAdSdk.isSdkReady() && AdSdkInitializer.sdkReady == true) {
            onSdkReady()
        } else if (AdSdkInitializer.sdkReady == false) {
            onError(ApiError9007())
        } else {
            Logger.tag(Strings.decode("", "")).debug(
                Strings.decode("", "") +
                    (if (!TTAdSdk.isSdkReady()) Strings.decode("", "") else "") +
                    if (AdSdkInitializer.sdkReady == null) Strings.decode("", "") else ""
            )
            // Only the pending case starts polling, using the shared lazy poller instance.
            mainHandler.postDelayed(sdkReadyPoller, 200L)
        }
    }

    /*
     * Create AdSlot instance for creating ad object
     */
    open fun createAdSlot(): AdSlot = buildAdSlot()

    /** The name some adapters build their slot under; each adapter overrides one of the two. */
    open fun buildAdSlot(): AdSlot = createAdSlot()

    // The names the adapters call these by.
    fun reportLoadResult(
        ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String? = null, mediationManager: MediationBaseManager?
    ) = handleLoadSuccess(ttValueContentMap, contentMap, requestId, mediationManager)

    /**
     * Alias for logEcpmInfo, kept under the name the adapters call.
     */
    fun reportShowEcpm(item: MediationAdEcpmInfo?) = logEcpmInfo(item)

    public override fun onError(adError: ApiError) {
        // The super call runs first, so the base error handling happens even when the message
        // below is not JSON.
        super.onError(adError)

        // Log the error
        Logger.tag(Strings.decode("", "")).log(Strings.decode("", "") + adError.errorMessage)
        try {
            // The error message is read as a JSON array of per-source errors; any other text
            // throws here, the exception is caught below, and no per-source reports are made.
            val errorArr: JSONArray = JSONArray(adError.errorMessage)
            if (errorArr.length() > 0) {
                var i: Int = 0
                val len: Int = errorArr.length()
                while (i < len) {
                    // Each element is unpacked into AdLoadError fields in the order rit, adn name,
                    // ad type, code, message, and reported as a non-bidding error.
                    val errorMap: JSONObject = errorArr.optJSONObject(i)
                    this.reportAdInfo(
                        AdLoadError(
                            errorMap.optString(Strings.decode("", "")),
                            errorMap.optString(Strings.decode("", "")),
                            errorMap.optString(Strings.decode("", "")),
                            errorMap.optInt(Strings.decode("", "")),
                            errorMap.optString(Strings.decode("", ""))
                        ),
                        false
                    )
                    i++
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Report the load error of an ad source
     *
     * @param adInfo  TTMediation AdInfo
     * @param bidding Report bidding info
     */
    fun reportAdInfo(adInfo: AdLoadError, bidding: Boolean) {
        // sdkId stays 0 when adnName is null or mapSdkName does not recognise it, and in that case
        // the method neither reports nor logs anything.
        var sdkId: Int = 0
        if (adInfo.adnName != null) {
            sdkId = mapSdkName(adInfo.adnName)
        }
        if (sdkId != 0) {
            val message: StringBuilder = StringBuilder()
            message.append(Strings.decode("", ""))
            StringAppender.appendValue(message, adInfo.mediationRit, "", "")
            StringAppender.appendValue(message, adInfo.adnName, "", "")
            StringAppender.appendValue(message, adInfo.adType, "", "")
            message.append(adInfo.errCode).append(Strings.decode("", "")).append(adInfo.errMsg)
            val errMsg: String = message.toString()
            // Null fields fall back to "" for the rit and 0 for the request code, so the later
            // checks compare plain values.
            val ritId: String = if (adInfo.mediationRit != null) adInfo.mediationRit else ""
            val reqErrCode: Int = if (adInfo.errCode != null) adInfo.errCode else 0
            val reqErrMsg: String? = adInfo.errMsg
            // Error code parsed out of the error message
            var adxErrCode: Int = 0
            if (reqErrMsg != null) {
                try {
                    // matchEntire only succeeds when the whole message fits the pattern; group 1
                    // is then trimmed and parsed, so a group of " 40001 " gives 40001.
                    val matchResult: MatchResult? = Regex(Strings.decode("", "")).matchEntire(reqErrMsg)
                    if (matchResult != null) {
                        adxErrCode = matchResult.groupValues.get(1).trim().toString().toInt()
                    }
                } catch (ex: java.lang.Exception) {
                    // Any failure, such as a missing group or non-numeric text, leaves the
                    // extracted code at 0 rather than interrupting the report.
                    adxErrCode = 0
                }
            }
            // Bidding errors are always reported, with all codes set to zero and a prefixed
            // message. Non-bidding errors are reported only if at least one code is non-zero, so
            // reqErrCode 0 with adxErrCode 0 is dropped.
            if (bidding) {
                // has bidding errors
                this.reportError(sdkId, ritId, 0, 0, 0, Strings.decode("", "") + errMsg)
                // log
                Logger.tag(Strings.decode("", "")).debug(
                    Strings.decode("", "") + this.adInfo.slotId
                        + Strings.decode("", "") + sdkId
                        + Strings.decode("", "") + ritId
                        + Strings.decode("", "") + errMsg
                )
            } else if (reqErrCode != 0 || adxErrCode != 0) {
                // has request errors
                this.reportError(sdkId, ritId, 0, reqErrCode, adxErrCode, errMsg)
                // log
                Logger.tag(Strings.decode("", "")).debug(
                    Strings.decode("", "") + this.adInfo.slotId
                        + Strings.decode("", "") + sdkId
                        + Strings.decode("", "") + ritId
                        + Strings.decode("", "") + reqErrCode
                        + Strings.decode("", "") + adxErrCode
                        + Strings.decode("", "") + errMsg
                )
            }
        }
    }

    /*
     * Called when an ad load becomes successful.
     * Reports the load errors of the other ad sources
     */
    open fun handleLoadSuccess(
        ttValueContentMap: Map<*, *>?,
        contentMap: Map<*, *>?,
        requestId: String? = null,
        mediationBaseManager: MediationBaseManager?
    ) {
        // Log
        Logger.tag(Strings.decode("", "")).log(Strings.decode("", "") + ttValueContentMap)
        Logger.tag(Strings.decode("", "")).log(Strings.decode("", "") + contentMap)

        // Read as a nullable Int and defaulted to 0; that 0 later maps to platform id 0 in
        // mapNetworkId.
        val platformRequestId: Int =
            contentMap?.get(Strings.decode("", "")) as Int?
                ?: 0
        // If the map or the key is missing, Kotlin's nullable toString turns the value into the
        // text "null" rather than null.
        val network_firm_id: String = contentMap?.get(Strings.decode("", "")).toString()

        // Scales the price by 100 before turning it into text, so a value of 12.5 becomes
        // "1250.0".
        val pricePrecision: String =
            (toDoubleOrZero(contentMap?.get(Strings.decode("", "")).toString()) * 100).toString()

        // Success is reported to the base class before the other sources' errors are sent through
        // reportAdInfo.
        super.onLoadSuccess(
            mapNetworkId(platformRequestId),
            network_firm_id,
            pricePrecision,
            contentMap,
            requestId
        )
        // Report load errors of the other ad sources
        if (mediationBaseManager != null) {
            // A null list from the manager skips error reporting entirely; every listed item is
            // reported as a non-bidding error.
            val items: List<MediationAdLoadInfo>? = mediationBaseManager.getAdLoadInfo()
            if (items != null) {
                for (item: MediationAdLoadInfo in items) {
                    reportAdInfo(
                        AdLoadError(
                            item.getMediationRit(),
                            item.getAdnName(),
                            item.getAdType(),
                            item.getErrCode(),
                            item.getErrMsg()
                        ),
                        false
                    )
                }
            }
        }
    }

    /**
     * Log ecpm info of TTMediation
     *
     * @param item TT ecpm info
     */
    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        // Works with a null item too: each field then goes in as null, so a line is still logged.
        val logger = Logger.tag(Strings.decode("", ""))
        val message: StringBuilder = StringBuilder()
        message.append(Strings.decode("", ""))
        StringAppender.appendValue(message, item?.sdkName, "", "")
        StringAppender.appendValue(message, item?.customSdkName, "", "")
        StringAppender.appendValue(message, item?.slotId, "", "")
        StringAppender.appendValue(message, item?.ecpm, "", "")
        message.append(item?.reqBiddingType).append(Strings.decode("", ""))
        StringAppender.appendValue(message, item?.errorMsg, "", "")
        StringAppender.appendValue(message, item?.requestId, "", "")
        StringAppender.appendValue(message, item?.ritType, "", "")
        StringAppender.appendValue(message, item?.abTestId, "", "")
        StringAppender.appendValue(message, item?.scenarioId, "", "")
        StringAppender.appendValue(message, item?.segmentId, "", "")
        StringAppender.appendValue(message, item?.channel, "", "")
        StringAppender.appendValue(message, item?.subChannel, "", "")
        // The trailing newline and spaces form a blank last line, which trimIndent removes before
        // logging.
        message.append(item?.customData).append("\n     ")
        logger.log(message.toString().trimIndent())
    }

    /**
     * Turns mediation network codes into registry platform ids, for example 4 looks up platform 6
     * and 5 looks up platform 3; unlisted codes such as 2 or 6 give 0.
     */
    fun mapNetworkId(networkId: Int): Int {
        val platform = when (networkId) {
            1 -> PlatformRegistry.getPlatform(1)
            3 -> PlatformRegistry.getPlatform(2)
            4 -> PlatformRegistry.getPlatform(6)
            5 -> PlatformRegistry.getPlatform(3)
            7 -> PlatformRegistry.getPlatform(5)
            8 -> PlatformRegistry.getPlatform(7)
            else -> null
        }
        // Returns the platformId stored on the registry's platform object, not the key used to
        // look it up, and 0 if the lookup gives null.
        return if (platform != null) platform.platformId else 0
    }

    /**
     * Matches the adapter network name exactly against each decoded name in turn; names with no
     * match, or a null registry lookup, give 0, which makes reportAdInfo skip the error.
     */
    fun mapSdkName(sdkName: String): Int {
        val platform = when (sdkName) {
            Strings.decode("", "") -> PlatformRegistry.getPlatform(1)
            Strings.decode("", "") -> PlatformRegistry.getPlatform(7)
            Strings.decode("", "") -> PlatformRegistry.getPlatform(5)
            Strings.decode("", "") -> PlatformRegistry.getPlatform(2)
            Strings.decode("", "") -> PlatformRegistry.getPlatform(3)
            Strings.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }
        return if (platform != null) platform.platformId else 0
    }
}
