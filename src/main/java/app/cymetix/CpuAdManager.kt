/*
 * Pages through content-feed results from a NativeCPUManager, which is built lazily with this
 * object as its listener, and hands each page to a feed callback. loadPage advances pageIndex and
 * marks a load as in progress. onAdLoaded or onAdError returns the state to idle, so a new page is
 * requested only after the previous request finishes. Items that arrive before any callback is set
 * are buffered and delivered when setFeedLoadCallback is called.
 */
package app.cymetix

import app.conduct.AppContext
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import express.ad.LoadCallback as ExpressFeedLoadCallback
import logging.Logger
import privacy.PrivacySp
import app.text2.StringDecoder as Strings
import java.util.HashMap

class CpuAdManager : NativeCPUManager.CPUAdListener {
    private val IDLE_STATE = 0x0
    private val LOADING_STATE = 0x1
    /**
     * Counts pages requested so far and is rolled back on error, so a failed page is requested
     * again next time.
     */
    var pageIndex = 0
        private set
    private var feedLoadCallback: ExpressFeedLoadCallback<IBasicCPUData>? = null
    val placementId = 1022
    private val requestTimeoutMillis = 7000
    /**
     * Guards against overlapping requests: loadPage only logs while this is LOADING_STATE.
     */
    private var loadState = IDLE_STATE
    private val loadedItems = mutableListOf<IBasicCPUData>()

    companion object {
        public const val CODE_LOAD_ERROR = 1001
        public const val CODE_AD_LOAD_TIMEOUT = 1002
        public const val CODE_EMPTY_RESULT = 1003
    }

    public fun loadPage(isShowAd: Boolean) {
        if (loadState == IDLE_STATE) {
            // Pages start at 1, because the first call moves 0 to 1. After an error on page 3,
            // pageIndex drops to 2 and the next call asks for page 3 again.
            pageIndex += 1
            Logger.i(Strings.decrypt("", "") + pageIndex)
            loadState = LOADING_STATE
            cpuManager.loadAd(pageIndex, placementId, isShowAd)
        } else {
            Logger.w(Strings.decrypt("", "") + pageIndex)
        }
    }

    /**
     * Built on first access, normally the first loadPage call, so it reads the app context and
     * privacy settings at that moment.
     */
    public val cpuManager: NativeCPUManager by lazy {
        val context = AppContext.instance.context
        val privacySp = PrivacySp.getInstance()
        NativeCPUManager(context, privacySp, this)
            .apply {
                val cpuBuilder = CPUAdRequest.Builder()
                cpuBuilder.setDownloadAppConfirmPolicy(2)
                cpuBuilder.setCustomUserId(AppContext.instance.config.config.businessId)
                setRequestParameter(cpuBuilder.build())
                setRequestTimeoutMillis(requestTimeoutMillis)
            }.apply {
                // Landing page appearance
                setRequestParameter(
                    CPUAdRequest.Builder()
                        .setLpDarkMode(false)
                        .setLpFontSize(CpuLpFontSize.REGULAR)
                        .build()
                )
            }
    }

    public fun setFeedLoadCallback(feedLoadCallback: ExpressFeedLoadCallback<IBasicCPUData>?) {
        // Buffered items are replayed before the callback is stored, so a new callback sees
        // earlier pages first. Passing null only clears the callback.
        feedLoadCallback?.apply {
            if (loadedItems.count() > 0) this.onSuccess(loadedItems)
        }
        this.feedLoadCallback = feedLoadCallback
    }

    override fun onAdError(p0: String?, p1: Int) {
        Logger.w(Strings.decrypt("", "") + p1 + Strings.decrypt("", "") + p0)
        // Keeps pageIndex from going below zero.
        if (pageIndex > 0) {
            pageIndex -= 1
        }
        loadState = IDLE_STATE
        this.feedLoadCallback?.onError(p1, p0)
    }

    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
        Logger.w(Strings.decrypt("", "") + pageIndex)
        loadState = IDLE_STATE
        // A null list is reported to the callback as error code 10001. The loading state is
        // already reset in both cases.
        list?.apply {
            // Items are kept until a callback is set
            if (feedLoadCallback == null) {
                loadedItems.addAll(list)
            } else {
                feedLoadCallback!!.onSuccess(list)
            }
        } ?: kotlin.run {
            feedLoadCallback?.onError(10001, Strings.decrypt("", ""))
        }
    }

    override fun onLpCustomEventCallBack(p0: HashMap<String, Any>?, p1: NativeCPUManager.DataPostBackListener?) {
        Logger.i(Strings.decrypt("", "") + p0)
    }

    override fun onDisLikeAdClick(position: Int, reason: String?) {
        Logger.i(Strings.decrypt("", "") + position + Strings.decrypt("", "") + reason)
    }

    override fun onVideoDownloadFailed() {
        Logger.e(Strings.decrypt("", ""))
    }

    override fun onVideoDownloadSuccess() {
        Logger.i(Strings.decrypt("", ""))
    }

    override fun onExitLp() {
        Logger.i(Strings.decrypt("", ""))
    }
}
