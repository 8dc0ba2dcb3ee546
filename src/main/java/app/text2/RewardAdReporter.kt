/*
 * Turns ad lifecycle callbacks from the TrackListener interface into typed events for AdSdkHolder.
 * A close is reported as SHOW, a duration callback as CLICK, a result as LOADED, plus LOAD, CLOSE
 * and error or response reports. For model ids 300 and 400, and for LOADED only 400, the same
 * event is also sent to the server through reportAction. reportAction builds a
 * TaskReportDotRequest and posts it from a coroutine in the process lifecycle scope. Some
 * callbacks also update shared state held elsewhere: the reward count and eCPM in
 * UserInfoRepository, and ad records and points in FirstTaskManager. The firstShowReported flag
 * lives on this instance, so each RewardAdReporter tracks its own first report.
 */
package app.text2

import actions.ActionType
import ad.core.AdCore
import ad.loader.AdSlotManager
import adapter.topon.ImpressionCounter
import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import api.client.ApiClient
import api.client.CommonInfoProvider
import app.account.UserSessionManager as UserInfoRepository
import app.ads.overlay.FirstTaskManager
import app.conduct.TrackListener
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import app.time.TimeSync
import ad.core.ParamCheck
import com.obnelia.mobile.ui.core.getEdition
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger as LogFactory
import logging.LogMessage as ResponseCodeMessage
import org.json.JSONObject
import eventbus.EventSubscriber
import eventbus.ServiceManager
import strings.ConfigStringBuilder
import adsdk.AdSdkHolder

/**
 * Each callback is independent of the others except through firstShowReported and the singletons
 * it updates, so callbacks may arrive in any order without breaking local state.
 */
class RewardAdReporter: TrackListener {

    @JvmField
    var firstShowReported = false

    /**
     * Empty; the SHOW event for an ad is reported from onAdClose, not here.
     */
    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
    }

    /**
     * Reports ActionType.SHOW with the caller's result, time length and request id, then applies
     * model-specific follow-ups below.
     */
    override fun onAdClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    ) {
        AdSdkHolder.reportEvent(
            ActionType.SHOW,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            result,
            timeLength,
            requestId
        )

        // For model ids 300 and 400: counts a reward, mirrors SHOW to the server, and asks for
        // another ad if AdCore is not ready.
        if (modelId == 300 || modelId == 400) {
            UserInfoRepository.incrementRewardCount()
            reportAction(
                ActionType.SHOW,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result,
                timeLength
            )

            val ready = AdCore.isReady()
            if (!ready) {
                val lazyInstance = AdSlotManager.getLazyInstance()
                // After a close with model 400 the lazy manager is asked for 2000; after a close
                // with model 300 it is asked for 1030.
                if (modelId == 400) {
                    lazyInstance.requestAd(2000)
                } else {
                    lazyInstance.requestAd(1030)
                }
            }
        }

        // Model 400 matches both this branch and the one above, so a 400 close counts a reward and
        // also reports eCPM.
        if (modelId == 100 || modelId == 400) {
            UserInfoRepository.reportEcpm(price)
        }

        if (slotId == 1022 && getEdition() != StringDecoder.decode("", "")) {
            // the result of this comparison is not used
            getEdition() == StringDecoder.decode("", "")
        }
    }

    /**
     * Logs the slot and request id, then reports CLOSE with result fixed at 1; unlike the other
     * callbacks it never calls reportAction.
     */
    override fun onSlotClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        LogFactory.log("onSlotClose:slot:$slotId, requestId:$requestId")
        AdSdkHolder.reportEvent(
            ActionType.CLOSE,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            timeLength,
            requestId
        )
    }

    /**
     * Reports LOADED, then sends exactly one response report and updates eCPM, first-show and
     * first-task state depending on model and slot.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    ) {
        AdSdkHolder.reportEvent(
            ActionType.LOADED,
            uuid,
            slotId = slotId,
            modelId = modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            result,
            timeLength,
            requestId
        )

        if (contentMap != null && !contentMap.isEmpty()) {
            val json = JSONObject()
            // Keys become strings through toString(), so two keys with the same text leave only
            // the later value. Android's JSONObject.put with a null value removes that key instead
            // of storing null.
            contentMap.forEach { (k, v) ->
                json.put(k.toString(), v)
            }
            val responseData = json.toString()
            AdSdkHolder.reportResponse(
                uuid,
                slotId,
                modelId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price,
                modelId,
                responseData
            )
        } else {
            // A null or empty content map takes this path, so one of the two response reports goes
            // out per call.
            AdSdkHolder.reportEmptyResponse(uuid, slotId, modelId, platformId, adId)
        }

        // Only model 400 mirrors LOADED to the server, whereas LOAD, SHOW and CLICK are mirrored
        // for both 300 and 400.
        if (modelId == 400) {
            reportAction(
                ActionType.LOADED,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result,
                timeLength
            )
        }

        // All four model ids report eCPM here. Only the first such result per instance also
        // triggers reportFirstShow.
        if (modelId == 100
            || modelId == 200
            || modelId == 300
            || modelId == 400
        ) {
            UserInfoRepository.reportEcpm(price)
            if (!firstShowReported) {
                firstShowReported = true
                AdSdkHolder.reportFirstShow(slotId, platformId, adId, price)
            }
        }


        // Slots 1010, 1012 and 1014 store an ad record. Only 1010 and 1014 go on to log the price
        // and set points, so a 1012 result saves a record but leaves points unchanged.
        if (slotId == 1010 || slotId == 1012 || slotId == 1014) {
            FirstTaskManager.instance.saveAdRecord(
                uuid, slotId, platformId, adId, price
            )
        }

        if (slotId == 1010 || slotId == 1014) {
            val taskLogName = StringDecoder.decode("", "")
            val stringBuilder = LogFactory.getLogWriter(taskLogName)
            stringBuilder.write(
                ResponseCodeMessage.format("", price)
            )
            val manager = FirstTaskManager.instance
            // Points are set to this result's price, not added, so a later 1010 or 1014 result
            // replaces the earlier value.
            manager.setPoints(price)
        }
    }

    /**
     * Checks the string parameters, then reports LOAD. There is no timing or request id for a
     * load, so result is 1, time length 0 and request id empty.
     */
    override fun onAdLoad(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        ParamCheck.checkStrings(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            waterfallId
        )
        // The same ActionType value goes to both AdSdkHolder and reportAction, so both reports
        // carry one type code.
        val type = ActionType.LOAD
        AdSdkHolder.reportEvent(
            type,
            uuid,
            slotId = slotId,
            modelId = modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            0,
            ""
        )
        // The server copy uses result 1 and time length 0, matching the local LOAD report.
        if (modelId == 300 || modelId == 400) {
            reportAction(
                type,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                1,
                0
            )
        }
    }

    /**
     * Although named for duration, this callback reports a CLICK. After 500 ms it checks whether
     * the app is in the background.
     */
    override fun onAdDuration(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // The observer's icon-change flag is cleared before the click is reported.
        ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)
        val clickType = ActionType.CLICK
        AdSdkHolder.reportEvent(
            clickType,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            timeLength,
            requestId
        )
        if (modelId == 300 || modelId == 400) {
            reportAction(
                clickType,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                1,
                timeLength
            )
        }

        // Uses the process-wide lifecycle owner, so the delayed check does not depend on any
        // single Activity staying alive.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner)
        scope.launch {
            // The state is read 500 ms after the click, so it reflects the background status at
            // that later moment rather than at click time.
            delay(500)
            val logWriter = LogFactory.getLogWriter(StringDecoder.decode("", ""))
            logWriter.write("onSlotClick:slot:$slotId, isInBackground:${ApplicationLifecycleObserver.isInBackground()}")
            // A BackgroundClickEvent is handed to EventSubscriber only when the app is in the
            // background; otherwise only the log line is written.
            if (ApplicationLifecycleObserver.isInBackground()) {
                val event = events.BackgroundClickEvent()

                val eventSubscriber = ServiceManager.getService(EventSubscriber::class.java)

                eventSubscriber.subscribe(
                    events.BackgroundClickEvent::class.java.getName(),
                    event,
                    0L
                )
            }
        }
    }

    /**
     * Passes uuid, adId and waterfallId to ParamCheck and reports nothing else.
     */
    override fun onAdFinish(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    ) {
        ParamCheck.checkStrings(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            waterfallId
        )
    }

    override fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        ParamCheck.checkStrings(
            "",
            "",
            uuid,
            "",
            "",
            platformAdId,
            "",
            "",
            fullMessage
        )
        // A -8 in either code adds a detailed log line with every field. Errors with other codes
        // skip the log but are still reported below.
        if (code0 == -8 || code1 == -8) {

            val logWriter = LogFactory.getLogWriter(
                StringDecoder.decode("", "")
            )
            val formattedLog = ConfigStringBuilder.join(
                "",
                slotId,
                ",modelId",
                modelId,
                ",platformId:"
            ).append(platformId)
                .append(",platformAdId:")
                .append(platformAdId)
                .append(",code0:")
                .append(code0)
                .append(",code1:")
                .append(code1)
                .append(",fullMessage:")
                .append(fullMessage)
                .toString()
            logWriter.write(
                formattedLog
            )
        }

        // The impression count is read when the error arrives, so the report carries the counter's
        // value at that moment.
        val impressionCount = ImpressionCounter.count
        AdSdkHolder.reportError(
            uuid,
            slotId = slotId,
            modelId = modelId,
            platformId,
            platformAdId,
            price,
            code0,
            code1,
            fullMessage,
            impressionCount
        )
    }

    /**
     * Returns at once; the request is built and sent inside the launched coroutine. Callers pass
     * waterfallPlatformId as waterfallId and the string waterfallId as wfId, so the two names here
     * are swapped relative to the callbacks. Price arrives as an Int widened to Long.
     */
    fun reportAction(
        actionType: ActionType,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        // The process lifecycle scope lets the report finish after the screen that showed the ad
        // is gone.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner)
        scope.launch {
            // The timestamp is taken when the coroutine runs, and integer division by 1000 drops
            // the remainder, for example 12999 becomes 12.
            val request = RewardAdReportDot.TaskReportDotRequest.newBuilder()
                .setCommon(CommonInfoProvider.buildCommon())
                .setTs(TimeSync.elapsedSinceBase() / 1000)
                .setUuid(uuid)
                .setActtype(actionType.getTypeCode())
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setWfid(waterfallId)
                .setWfadid(wfId)
                .setPr(price)
                .setResult(result)
                .setTl(timeLength)
                .build()

            val apiPath = StringDecoder.decode("", "")
            val call = ApiClient.sendMessage(apiPath, request)
            val responseType = KClassProvider.of(Response.CommonResponse::class.java)
            // Any exception from the flow is caught and ignored, and the collector discards each
            // response, so the caller gets no result or error.
            createConfigFlow("", "", responseType, call, responseType)
                .catch {

                }.collect(ReportResponseCollector)
        }
    }

    /**
     * A stateless terminal collector whose emit does nothing. It only lets collect drain the
     * response flow.
     */
    private object ReportResponseCollector: FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
        }

    }
}
