/*
 * Wraps a UnifiedBannerView as a FlyweightAd. The view is built at construction with the current
 * activity, and pause() starts its load. The SDK listener callbacks on this object become
 * notifyLoaded, notifyExposed, notifyClicked, notifyClosed or failLoad. doShow then moves that
 * single view into the host container.
 */
package ads.gdt

import ad.baidu.EventReporter
import ad.core.AdMarkerA
import ad.core.AdShowCallback
import ad.core.AdSlot2
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

/*
使用 UnifiedBannerView 展示联盟 Banner 广告
 */
class GdtBannerAdapter(adInfo: AdSlot2) : GdtBaseAdapter(adInfo), UnifiedBannerADListener, AdMarkerA {
    /**
     * Created once in init and cleared by destroy(), so every doShow call reuses the same view
     * instance.
     */
    var bannerView: UnifiedBannerView? = null

    init {
        bannerView = UnifiedBannerView(
            AppContext.instance.getConfig().activityProvider?.currentActivity,
            adInfo.platformAdId,
            this
        )
    }

    override fun pause() {
        super.pause()
        bannerView?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.AdShowReporter.reportShow("","",activity,"","",parentView);
        // A View may have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        if (null != bannerView && null != bannerView?.parent) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner spans the full width and
        // takes its height from its content.
        parentView.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    /**
     * 从banner条状广告条移除时
     */
    override fun onADClosed() {
        notifyClosed()
    }

    /**
     * 广告加载成功时回调
     */
    override fun onADReceive() {
        notifyLoaded(Strings.decode("",""),GatherEntry.gather(bannerView))
    }

    /**
     * 广告曝光时回调
     */
    override fun onADExposure() {
        // Skipped once destroy() has nulled the view, so a callback arriving afterwards raises no
        // exposure event.
        bannerView?.let {
            notifyExposed()
        }
    }

    /**
     * 广告点击时回调
     */
    override fun onADClicked() {
        bannerView?.let {
            notifyClicked()
        }
    }

    override fun onADLeftApplication() {
        /** nothing */
    }

    /**
     * 请求广告条数据失败后调用
     */
    override fun onNoAD(p0: AdError?) {
        failLoad(p0?.errorCode,p0?.errorMsg)
    }
}
