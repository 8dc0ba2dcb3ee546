package analytics

import sdk.AdSdkHolder
import app.text2.StringDecoder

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

}
