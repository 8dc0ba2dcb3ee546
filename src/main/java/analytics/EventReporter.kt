package analytics

import adsdk.AdSdkHolder
import app.text2.StringDecoder
import events.EventNameBuilder

/**
 * 事件上报 SDK
 * 统一处理事件上报逻辑
 */
object EventReporter {

    // 可选的监听器
    var listener: ActionSender? = null

    /**
     * 记录事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun recordEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendStart(action, customParams)
    }

    /**
     * 记录日志事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun logEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendError(action, customParams)
    }

    /**
     * 跟踪事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun trackEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendPause(action, customParams)
    }

    /**
     * 发送事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun sendEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendComplete(action, customParams)
    }

    /**
     * 存储事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun storeEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendClose(action, customParams)
    }

    /**
     * 派发事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun dispatchEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendClick(action, customParams)
    }

    /**
     * 触发事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun emitEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendReplay(action, customParams)
    }

    /**
     * 推送事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun pushEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendResume(action, customParams)
    }

    /**
     * 发布事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun publishEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendSkip(action, customParams)
    }

    /**
     * 上报事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    /** The form with the event's parameters given as [params]; null values are left out. */
    fun reportEvent(action: String, params: Map<String, Any?>) =
        reportEvent(action, customParams = params.filterValues { it != null }.mapValues { it.value!! })

    fun reportEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendLoad(action, customParams)
    }

    /**
     * 刷新事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun flushEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendImpression(action, customParams)
    }

    /**
     * 入队事件
     * @param action 事件类型
     * @param takeTime 时间，默认为0
     * @param customParams 自定义参数
     * @param needReportPrevious 是否需要上报前一个事件
     */
    fun queueEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // 使用 AdSdk 的 report 方法上报
        AdSdkHolder.report(action, StringDecoder.decode("", ""), takeTime, customParams, needReportPrevious)
        listener?.sendDisplay(action, customParams)
    }

    // The named forms screens, dialogs and ads call: each reports its event through the matching one above.
    fun reportCreate(action: String) = recordEvent(action)
    fun start(action: String) = recordEvent(action)
    fun triggerEvent(action: String) = recordEvent(action)
    fun reportAdTrigger(action: String) = recordEvent(action)
    fun trackAdTrigger(action: String) = recordEvent(action)
    fun trackTriggerEvent(action: String) = recordEvent(action)
    fun logTriggerEvent(action: String) = recordEvent(action)
    fun trackRequest(action: String) = recordEvent(action)
    fun logAdRequest(action: String) = recordEvent(action)
    fun logAction(action: String) = recordEvent(action)
    fun logActionEvent(action: String) = recordEvent(action)
    fun logAdEvent(action: String) = recordEvent(action)
    fun logAdReport(action: String) = recordEvent(action)
    fun logAdTrace(action: String) = recordEvent(action)
    fun logConfirm(action: String) = recordEvent(action)
    fun logEventNoExtras(action: String) = recordEvent(action)
    fun logEventOnce(action: String) = recordEvent(action)
    fun logEventSafe(action: String) = recordEvent(action)
    fun logEventTag(action: String) = recordEvent(action)
    fun logEventWithFlag(action: String) = recordEvent(action)
    fun logPermissionGranted(action: String) = recordEvent(action)
    fun logNotificationEvent(action: String) = recordEvent(action)
    fun logResultEvent(action: String) = recordEvent(action)
    fun logWithdraw(action: String) = recordEvent(action)
    fun markEvent(action: String) = recordEvent(action)
    fun notifyEvent(action: String) = recordEvent(action)
    fun onEvent(action: String) = recordEvent(action)
    fun onEvent(action: String, props: Map<String, Any>?) = recordEvent(action, customParams = props)
    fun onPageEvent(action: String) = recordEvent(action)
    fun publish(action: String) = recordEvent(action)
    fun recordUiEvent(action: String) = recordEvent(action)
    fun report(action: String) = recordEvent(action)
    fun report(action: String, category: String, channel: app.analytics.events.EventChannel) = recordEvent(action)
    fun reportAdEvent(action: String) = recordEvent(action)
    fun reportAdReported(action: String) = recordEvent(action)
    fun reportConfirm(action: String) = recordEvent(action)
    fun reportPinStatus(action: String) = recordEvent(action)
    fun saveEvent(action: String) = recordEvent(action)
    fun submitEvent(action: String) = recordEvent(action)
    fun traceEvent(action: String) = recordEvent(action)
    fun trackAdEvent(action: String) = recordEvent(action)
    fun trackStateEvent(action: String) = recordEvent(action)
    fun uploadEvent(action: String) = recordEvent(action)
    fun trackRevenue(action: String) = recordEvent(action)
    fun adRevenue(action: String) = recordEvent(action)
    fun postEvent(action: String) = recordEvent(action)
    fun eventTrack(action: String) = recordEvent(action)
    fun reportAction(action: String) = recordEvent(action)
    fun reportMessageEvent(action: String) = recordEvent(action)
    fun trackAdReported(action: String) = recordEvent(action)
    fun reportShow(action: String) = flushEvent(action)
    fun showEvent(action: String) = flushEvent(action)
    fun recordShow(action: String) = flushEvent(action)
    fun logShowEvent(action: String) = flushEvent(action)
    fun logAdShow(action: String) = flushEvent(action)
    fun reportAdShow(action: String) = flushEvent(action)
    fun reportShowEvent(action: String) = flushEvent(action)
    fun trackShow(action: String) = flushEvent(action)
    fun adShown(action: String) = flushEvent(action)
    fun reportExpressShow(action: String) = flushEvent(action)
    fun reportClick(action: String) = dispatchEvent(action)
    fun clickEvent(action: String) = dispatchEvent(action)
    fun recordClick(action: String) = dispatchEvent(action)
    fun logClickEvent(action: String) = dispatchEvent(action)
    fun logAdClick(action: String) = dispatchEvent(action)
    fun reportAdClick(action: String) = dispatchEvent(action)
    fun reportAdClickEvent(action: String) = dispatchEvent(action)
    fun reportClickEvent(action: String) = dispatchEvent(action)
    fun trackClick(action: String) = dispatchEvent(action)
    fun trackAdClick(action: String) = dispatchEvent(action)
    fun onClick(action: String) = dispatchEvent(action)
    fun reportClose(action: String) = storeEvent(action)
    fun closeEvent(action: String) = storeEvent(action)
    fun recordClose(action: String) = storeEvent(action)
    fun logCloseEvent(action: String) = storeEvent(action)
    fun logAdClose(action: String) = storeEvent(action)
    fun reportAdClose(action: String) = storeEvent(action)
    fun reportCloseEvent(action: String) = storeEvent(action)
    fun trackClose(action: String) = storeEvent(action)
    fun trackAdClose(action: String) = storeEvent(action)
    fun trackCloseEvent(action: String) = storeEvent(action)
    fun adClosed(action: String) = storeEvent(action)
    fun trackAdClosed(action: String) = storeEvent(action)
    fun reportBack(action: String) = storeEvent(action)
    fun end(action: String) = storeEvent(action)
    fun finishEvent(action: String) = storeEvent(action)
    fun reportLoad(action: String) = reportEvent(action)
    fun reportLoadEvent(action: String) = reportEvent(action)
    fun reportLoadSuccess(action: String) = reportEvent(action)
    fun loadSuccessEvent(action: String) = reportEvent(action)
    fun logLoadEvent(action: String) = reportEvent(action)
    fun logAdLoad(action: String) = reportEvent(action)
    fun reportAdLoad(action: String) = reportEvent(action)
    fun trackLoad(action: String) = reportEvent(action)
    fun trackAdLoad(action: String) = reportEvent(action)
    fun trackLoadEvent(action: String) = reportEvent(action)
    fun trackAdLoaded(action: String) = reportEvent(action)
    fun reportFailure(action: String) = logEvent(action)
    fun failureEvent(action: String) = logEvent(action)
    fun recordFailure(action: String) = logEvent(action)
    fun logFailureEvent(action: String) = logEvent(action)
    fun logAdFailure(action: String) = logEvent(action)
    fun reportFallout(action: String) = logEvent(action)
    fun logFalloutEvent(action: String) = logEvent(action)
    fun reportNoAd(action: String) = logEvent(action)
    fun reportResume(action: String) = pushEvent(action)
    fun logShow(action: String) = flushEvent(action)
    fun logClick(action: String) = dispatchEvent(action)
    fun logClose(action: String) = storeEvent(action)
    fun logLoad(action: String) = reportEvent(action)
    fun track(action: String, params: Map<String, Any>? = null) = recordEvent(action, customParams = params)
    fun reportPause(action: String, takeTime: Long) = trackEvent(action, takeTime)
    fun reportHide(action: String, takeTime: Long = 0L) = trackEvent(action, takeTime)
    fun recordClickEvent(action: String, params: Map<String, Any>? = null) = dispatchEvent(action, customParams = params)
    fun buildEventName(screenName: String, suffix: String): String = EventNameBuilder.build(screenName, suffix)

    /** Reached as `EventReporter.instance` and `MessageUtils.instance`. */
    val instance: EventReporter get() = this
    /** The nested form `MessageUtils.EventReporter` callers write. */
    val EventReporter: EventReporter get() = this
    fun logEvent2(action: String) = logEvent(action)

    /** App-wide page reports: each screen's resume and pause, by its class name. */
    fun register(application: android.app.Application) =
        application.registerActivityLifecycleCallbacks(ad.core.ActivityTracker(object : ad.core.ActivityCallback() {
            override fun onResumed(activity: android.app.Activity) = reportResume(activity.javaClass.simpleName)
            override fun onPaused(activity: android.app.Activity) = reportPause(activity.javaClass.simpleName, 0L)
        }))
}
