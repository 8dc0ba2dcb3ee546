/*
 * Adapts an Anythink rewarded video ad to the base ad-source adapter. The SDK ad object is built
 * when the adapter is constructed, with this class as its listener and a local extra holding a
 * JSON string of package name, uuid, platform ad id and device info. pause() attaches the base
 * status listener and starts the load. SDK callbacks are forwarded to the base reporting, failure
 * and close methods. destroy() drops the ad, so later pause, show and price calls find it null and
 * do nothing or read null info.
 */
package adapter.topon

import ad.baidu.AdShowReporter
import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import android.app.Activity
import android.view.ViewGroup
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

internal class AnythinkRewardVideoAdapter(adInfo: AdSlot2) : BaseAdSourceAdapter(adInfo), ATRewardVideoListener, RewardVerifier {
    /**
     * Lazy, so the JSON is built on first use, when the ad object below is created.
     */
    private val infoJson by lazy {
        JSONObject().apply {
            put(Strings.decode("", ""), AppContext.instance.context.packageName)
            put(Strings.decode("", ""), uuid)
            put(Strings.decode("", ""), adInfo.platformAdId)
            put(Strings.decode("", ""), AppContext.instance.config.deviceInfo)
        }
    }
    private val localExtra: Map<String, Any> by lazy {
        mutableMapOf(Strings.decode("", "") to infoJson.toString())
    }
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun pause() {
        super.pause()
        // Once destroy() has nulled the ad, pause() still runs the base pause but issues no load.
        rewardVideoAd?.also {
            it.setAdSourceStatusListener(statusListener)
            it.load()
        }
    }

    override fun getPrice(): Int {
        // The price comes from the top cached ad's info; if the ad is destroyed, null info is
        // passed to getEcpmValue.
        return getEcpmValue(rewardVideoAd?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdShowCallback?
    ) {
        AdShowReporter.report(
            "", "",
            activity, "", "", parentView
        )
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd = null
    }

    /**
     * The listener and local extra are set before any load, so every SDK callback reaches this
     * instance. The current activity is used if one is available; otherwise the application
     * context is used.
     */
    private var rewardVideoAd: ATRewardVideoAd? = ATRewardVideoAd(
        AppContext.instance.config.activityProvider?.currentActivity
            ?: AppContext.instance.context,
        adInfo.platformAdId
    ).also {
        it.setAdListener(this)
        it.setLocalExtra(localExtra)
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        // Only the most recent callback is kept; a reward that arrives before one is set is
        // dropped.
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun onReward(info: ATAdInfo) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo) {
        reportAdSuccess(info, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(error: AdError, info: ATAdInfo) {
        // A non-numeric SDK error code becomes 0: for example "4001" becomes 4001, but "abc"
        // becomes 0.
        onRenderFailedWithCode(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo) {
        notifyAdClosed()
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo) {
        reportAdShow(info, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdLoaded() {
        // Request info is read from the same ad object that just loaded.
        reportLoadEvent(
            rewardVideoAd?.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(rewardVideoAd),
            GatherEntry.getRequestId(rewardVideoAd)
        )
    }

    override fun onRewardedVideoAdFailed(error: AdError) {
        failLoad(error.code.toIntOrNull() ?: 0, error.desc)
    }

}
