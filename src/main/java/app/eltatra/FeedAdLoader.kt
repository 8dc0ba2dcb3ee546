/*
 * Loads feed ads through the TTAdSdk ad manager and assigns each loaded ad, in arrival order, to
 * the next entry of the given position list. Each assigned ad gets its own render listener, which
 * logs and forwards render success, show and click to the two listeners passed to the constructor,
 * with the ad wrapped in a NativeAdItem. Loaded ads pile up in one list until destroy releases
 * them all.
 */
package app.eltatra

import app.conduct.AppContext
import logging.Logger
import app.text2.StringDecoder as Strings
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import express.ad.AdLoader
import express.ad.ExpressFeedListener
import express.ad.FeedItemListener
import android.view.View

class FeedAdLoader(
    adPositionList: List<Int>,
    onOtherAdRenderCallback: FeedItemListener,
    onOtherAdEventListener: ExpressFeedListener
) :
    AdLoader, TTAdNative.FeedAdListener {

    private val codeId = ""

    private val adPositions = adPositionList
    val otherAdRenderCallback = onOtherAdRenderCallback
    private val otherAdEventListener = onOtherAdEventListener

    /**
     * Because this is lazy, the activity captured is whichever one is current at the first loadAd
     * call, and the provider may yield null.
     */
    private val ttAdNative by lazy {
        TTAdSdk.getAdManager()
            .createAdNative(AppContext.config.activityProvider?.currentActivity)
    }

    /**
     * Holds every ad from all loads, and the position index in onFeedAdLoad depends on that
     * running total.
     */
    private val ads by lazy {
        mutableListOf<TTFeedAd>()
    }

    override fun loadAd() {
        // The width is the screen width minus 28 dp of margin, converted to dp.
        val expressViewWidth =
            AppContext.pxToDp(AppContext.screenWidth - AppContext.dpToPx(28f)).toFloat()
        val expressViewHeight = 0f
        // Asks for one ad per call, with muted video autoplay among the mediation extras.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .setVolume(0.7f)
                    .setExtraObject(
                        Strings.StringDecoder.decode("",""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        Strings.StringDecoder.decode("",""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(Strings.StringDecoder.decode("",""), true)
                    .setExtraObject(Strings.StringDecoder.decode("",""), 1000)
                    .setExtraObject(Strings.StringDecoder.decode("",""), 2000)
                    .setExtraObject(
                        Strings.StringDecoder.decode("",""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()
        ttAdNative.loadFeedAd(adSlot, this)
    }

    /**
     * Only the code is logged, and neither listener is told of the failure.
     */
    override fun onError(code: Int, message: String) {
        Logger.log(Strings.StringDecoder.decode("",""  ) + code)
    }

    override fun onFeedAdLoad(eltaTra: MutableList<TTFeedAd>?) {
        Logger.log(Strings.StringDecoder.decode("",""  ) + eltaTra)
        if (eltaTra != null) {
            ads.addAll(eltaTra)
        }
        // The offset counts ads from earlier loads: with positions [3, 8] and one ad per load, the
        // first ad gets index 0 (position 3) and the next gets 1 (position 8). A third ad finds no
        // position, so the return leaves onFeedAdLoad and that ad stays unrendered but still
        // listed for destroy.
        eltaTra?.forEachIndexed { index, ad ->
            // the ads fill the positions in the order they load
            val position = adPositions.getOrNull(ads.size - eltaTra.size + index) ?: return
            // Each ad carries its own position through its render listener.
            ad.setExpressRenderListener(FeedRenderListener(position, ad))
            ad.render()
        }
    }

    /**
     * Releases every listed ad, including any that were never rendered.
     */
    override fun destroy() {
        ads.forEach {
            it.destroy()
        }
    }

    inner class FeedRenderListener(feedPosition: Int, nativeAd: TTFeedAd) :
        MediationExpressRenderListener {

        private val feedAd = nativeAd

        private val feedPosition = feedPosition

        /**
         * There is one item per ad, so click, show and render all pass the same instance.
         */
        private val nativeAdItem = NativeAdItem(feedAd)

        override fun onAdClick() {
            Logger.log(Strings.StringDecoder.decode("","")  + feedPosition)
            otherAdEventListener.onAdClicked(nativeAdItem)
        }

        override fun onAdShow() {
            Logger.log(Strings.StringDecoder.decode("","")  + feedPosition)
            Logger.log(Strings.StringDecoder.decode("","")   + feedAd.mediationManager.showEcpm.ecpm)
            otherAdEventListener.onAdImpressed(nativeAdItem)
        }

        /**
         * A failed render is only logged, so the render callback never hears about this position.
         */
        override fun onRenderFail(view: View?, message: String?, code: Int) {
            Logger.log(Strings.StringDecoder.decode("","")  + feedPosition)
        }

        override fun onRenderSuccess(view: View, width: Float, height: Float, isPartialView: Boolean) {
            Logger.log(Strings.StringDecoder.decode("","")  + feedPosition)
            otherAdRenderCallback.onRender(feedPosition, nativeAdItem)
        }

    }


}
