package adapter.topon

import ad.core.AdSlot2 as AdSlot
import ad.core.AdCloseable as CloseableAd
import ad.core.AdShowCallback as ShowCallback
import android.app.Activity
import android.app.Dialog
import android.util.Pair
import android.view.ViewGroup
import app.conduct.AppContext
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import logging.Logger as LogFactory
import ad.baidu.AdShowReporter
import app.text2.StringDecoder

class TopOnInterstitialAd(adInfo: AdSlot) :
    BaseAdSourceAdapter(adInfo),
    CloseableAd, ATInterstitialListener {

    private var interstitial: ATInterstitial?
    private var topOnAdInfo: ATAdInfo? = null

    init {
        val activity = AppContext.instance.getConfig().activityProvider?.currentActivity
            ?: AppContext.instance.context
        interstitial = ATInterstitial(activity, adInfo.platformAdId)
        interstitial?.setAdListener(this)
    }

    override fun pause() {
        super.pause()
        interstitial?.setAdSourceStatusListener(statusListener)
        interstitial?.load()
    }

    override fun getPrice(): Int {
        val ecpmInfo = interstitial?.checkAdStatus()?.getATTopAdInfo()
        return getEcpmValue(ecpmInfo).toInt()
    }


    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        AdShowReporter.report("", "", activity, "", "", parentView)
        interstitial?.show(activity)
    }


    override fun close() {
        if (state != 4)
            return
        topOnAdInfo?.let {
            when (val renderInfo = GatherEntry.getRealAdFromTopon(it)) {
                is Pair<*, *> -> {
                    when (renderInfo.first) {
                        28 -> {
                            //拿到Dialog关闭弹窗
                            renderInfo.second?.let { second ->
                                val dialog = collectFields(second).firstNotNullOfOrNull { field ->
                                    field.isAccessible = true
                                    try {
                                        field.get(second) as? Dialog
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                dialog?.dismiss()
                            }
                        }

                        8 -> {

                            (renderInfo.second as? UnifiedInterstitialAD)?.close()
                        }

                        else -> {
                            getTracker().currentActivity?.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        interstitial = null
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        reportAdShow(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdClose(p0: ATAdInfo) {
        onAdClosed()
    }

    override fun onInterstitialAdLoadFail(p0: AdError) {
        failLoad(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdLoaded() {
        reportLoadEvent(
            interstitial?.checkAdStatus()?.getATTopAdInfo(),
            GatherEntry.gather(interstitial),
            GatherEntry.getRequestId(interstitial)
        )
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        topOnAdInfo = p0
        LogFactory.tag(
            StringDecoder.decode(
                "",
                ""
            )
        ).log(p0.toString())
        reportAdSuccess(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {
    }

    override fun onInterstitialAdVideoError(p0: AdError) {
        onRenderFailedWithCode(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {
    }
}
