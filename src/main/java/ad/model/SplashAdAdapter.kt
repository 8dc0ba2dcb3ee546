/*
 * Loads and shows splash-screen ads from the CSJ SDK inside the shared mediation adapter; this one
 * object is both the load listener and the splash listener. onSdkReady requests an ad, and the
 * first success is stored and reported, while a later success replaces it without reporting.
 * doShow must follow a successful load: it registers the splash listener and moves the splash view
 * into the caller's container. Show and click report the winning network, slot and scaled ecpm,
 * and a click also starts a new load.
 */
package ad.model

import ad.baidu.EventReporter
import ad.core.AdMarkerD
import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.FlyweightAd
import app.conduct.AppContext
import app.conduct.toDoubleOrZero
import logging.Logger
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

/**
 * 开屏广告适配器。
 */
class SplashAdAdapter(adInfo: AdSlot2) : AbstractMediationAdapter(adInfo), CSJSplashAd.SplashAdListener,
    AdMarkerD, TTAdNative.CSJSplashAdListener {

    /**
     * Null until the first load succeeds and again after destroy; whether it is null decides if
     * load results are reported.
     */
    private var splashAd: CSJSplashAd? = null

    /**
     * When an ad is already held, the new one replaces it silently: the old view is kept for
     * doShow to detach, and the old mediation manager is destroyed. Only the first success
     * reports.
     */
    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
        if (splashAd != null) {
            cachedSplashView = splashAd?.splashView
            splashAd?.mediationManager?.destroy()
            splashAd = p0
        } else {
            this.splashAd = p0
            val adParamMap = GatherEntry.gatherTTValue(p0)
            val playLoadIcon = GatherEntry.gather(p0)
            reportLoadResult(adParamMap, playLoadIcon, null, splashAd?.mediationManager)
        }
    }
    /**
     * View of a replaced splash, kept so doShow can remove it from the parent it may still be
     * attached to.
     */
    private var cachedSplashView: View? = null

    /**
     * Failures are reported only while nothing is loaded, so a failed reload after a click does
     * not fail an adapter that still holds an ad.
     */
    override fun onSplashLoadFail(p0: CSJAdError) {
        if (splashAd == null) {
            failLoad(p0.code, p0.msg)
        }
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        Logger.tag(Strings.decode("", ""))
            .log("$this" + Strings.decode("", ""))
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError) {
        failLoad(p1.code, p1.msg)
    }

    override fun onSplashAdShow(p0: CSJSplashAd?) {
        Log.d(
            Strings.decode("", ""),
            Strings.decode("", "") + p0?.mediationManager?.showEcpm?.ecpm
        )
        this.splashAd?.let {
            with(it) {
                // The ecpm is multiplied by 100 before formatting, and a missing value becomes
                // 0.0, so "12.5" is formatted from 1250.0.
                FlyweightAd.reportShow(
                    this@SplashAdAdapter,
                    mapSdkName(mediationManager.showEcpm.sdkName),
                    mediationManager?.showEcpm?.slotId,
                    DecimalFormat(Strings.decode("", "")).format((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                )
            }
        }

        logEcpmInfo(p0?.mediationManager?.showEcpm)
    }

    override fun onSplashAdClick(p0: CSJSplashAd?) {
        this.splashAd?.let {
            with(it) {
                FlyweightAd.reportClick(
                    this@SplashAdAdapter,
                    mapSdkName(mediationManager.showEcpm.sdkName),
                    mediationManager?.showEcpm?.slotId,
                    DecimalFormat(Strings.decode("", "")).format((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
                )
            }
        }
        // 这里外部直接调用自己重新加载而非通知上层去加载
        this.onSdkReady()
    }

    override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
        closed()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        //1 上报展示行为
        EventReporter.AdShowReporter.report("", "", activity, "", "", parentView)

        // The listener is set only here, so show, click and close callbacks arrive only after
        // doShow.
        this.splashAd?.setSplashAdListener(this)

        //1 清除 cached 的父容器
        cachedSplashView?.let {
            (it.parent as ViewGroup?)?.removeView(cachedSplashView)
        }

        var adView = splashAd?.splashView
        val adViewParent = splashAd?.splashView?.parent
        // An Android view with a parent cannot be added to another parent, so it is detached
        // first; a view already in parentView is left alone.
        if (adViewParent != parentView && adView != null) {
            if (adViewParent is ViewGroup) {
                adViewParent.removeView(adView)
            }
            parentView.addView(adView)
        }
    }

    override fun buildAdSlot(): AdSlot {
        // A size of 0 means unset and falls back to the screen size.
        var adWidth = if (adInfo.adWidth != 0) adInfo.adWidth else AppContext.screenWidth
        var adHeight = if (adInfo.adHeight != 0) adInfo.adHeight else AppContext.screenHeight

        return AdSlot.Builder()
            .setCodeId(adInfo.platformAdId)
            .setImageAcceptedSize(adWidth, adHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(
                        Strings.decode("", ""),
                        true
                    )
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    override fun onSdkReady() {
        // Load timeout of 30000 ms.
        adNative.loadSplashAd(buildAdSlot(), this, 30000)
    }

    override fun destroy() {
        super.destroy()
        // Clearing the reference makes the next load count as a first load, so it is reported
        // again.
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

}
