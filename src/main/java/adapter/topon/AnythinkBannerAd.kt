/*
 * Wraps one SDK banner view as an ad source. The view is built with the current activity, or the
 * application context if there is none, and is tied to the slot's placement id with this adapter
 * as its listener. pause() starts loading, and the listener callbacks send load success, failure,
 * impression, click and close to the base adapter's reporting methods. doShow moves the same view
 * into the caller's container, and destroy releases it.
 */
package adapter.topon

import app.conduct.AppContext
import ad.baidu.EventReporter
import ad.core.AdMarkerA
import ad.core.AdShowCallback
import ad.core.AdSlot2

import android.app.Activity
import android.view.ViewGroup

import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.core.detail.GatherEntry

class AnythinkBannerAd(adInfo: AdSlot2) : BaseAdSourceAdapter(adInfo), AdMarkerA, ATBannerListener {
    /**
     * Uses the current activity from the configured provider when there is one, so the banner gets
     * an Activity rather than the application context.
     */
    var bannerView: ATBannerView? = ATBannerView(AppContext.instance.config.activityProvider?.currentActivity
        ?: AppContext.instance.context).apply {
        setPlacementId(adInfo.platformAdId)
        setBannerAdListener(this@AnythinkBannerAd)
    }
    override fun pause() {
        super.pause()
        // Results arrive later through onBannerLoaded or onBannerFailed.
        bannerView?.loadAd()
    }

    override fun getPrice(): Int {
        // Price is derived from the top ad info the SDK reports as ready.
        return getEcpmValue(bannerView?.checkAdStatus()?.aTTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.report("", "", activity, "", "", parentView)
        // A view can have only one parent, so it is detached from its previous container first, or
        // addView would throw.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height sized to the
        // banner.
        parentView.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        // After this, the safe calls on bannerView do nothing.
        bannerView = null
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
    }

    override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
    }

    override fun onBannerClicked(atAdInfo: ATAdInfo) {
        reportAdShow(atAdInfo, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerClose(atAdInfo: ATAdInfo) {
        notifyClose()
    }

    override fun onBannerFailed(adError: AdError) {
        // Codes that are not numbers become 0, so failLoad always gets an Int.
        failLoad(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onBannerLoaded() {
        val topInfo = bannerView?.checkAdStatus()?.aTTopAdInfo
        reportLoadEvent(topInfo, GatherEntry.gather(bannerView), GatherEntry.getRequestId(bannerView))

    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        reportAdSuccess(atAdInfo, GatherEntry.getRequestId(bannerView))
    }
}
