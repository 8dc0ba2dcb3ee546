/*
 * Loads one native unified ad as raw data rather than a ready view, and builds the view itself at
 * show time. pause() requests one item. onADLoaded keeps the first item, registers this object for
 * its events and reports it loaded at once with gathered data. doShow reads a layout choice from
 * the slot's extra JSON and has NativeAdWrapperFactory turn the data into a view.
 */
package ads.gdt

import ad.baidu.EventReporter
import ad.core.AdMarkerB
import ad.core.AdShowCallback
import ad.core.AdSlot2
import ads.platform.CustomModel
import ads.platform.fromJson
import adapter.nativead.NativeAdWrapperFactory
import app.conduct.AppContext
import app.error.ApiError
import app.error.ApiError9003
import app.text2.StringDecoder as Strings
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GdtNativeUnifiedAdapter(adInfo: AdSlot2) : GdtBaseAdapter(adInfo), NativeADUnifiedListener, NativeADEventListener, AdMarkerB {
    private var unifiedAd: NativeUnifiedAD? = null
    private var adData: NativeUnifiedADData? = null

    init {
        unifiedAd = NativeUnifiedAD(
                AppContext.instance.getContext(),
                adInfo.platformAdId,
                this)
    }

    override fun pause() {
        super.pause()
        unifiedAd?.loadData(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        EventReporter.AdShowReporter.reportShow("","",activity,"","",parentView);
        // extra is parsed into a CustomModel whose customModel field selects the wrapper; if
        // parsing yields no model, the factory receives null.
        val customModel: CustomModel? = fromJson(adInfo.extra)
        // Requires onADLoaded to have stored adData first; before that, the !! throws
        // NullPointerException.
        val adapter = NativeAdWrapperFactory.createAdapter(customModel?.customModel, adData!!)
        parentView.addView(adapter?.createView(activity), ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        adData?.destroy()
        unifiedAd = null
    }

    override fun onADLoaded(dataList: MutableList<NativeUnifiedADData>?) {
        if (dataList.isNullOrEmpty()){
            failWith(ApiError9003())
            return
        }
        adData = dataList[0]
        // Registering here lets onADClicked, onADExposed and onADError on this object receive the
        // item's events.
        adData?.setNativeAdEventListener(this)
        notifyLoaded(Strings.decode("",""),GatherEntry.gather(adData))
    }

    override fun onNoAD(p0: AdError?) {
        failLoad(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADError(p0: AdError?) {
        failLoad(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADClicked() {
        notifyClicked()
    }

    override fun onADExposed() {
        notifyExposed()
    }

    override fun onADStatusChanged() {
        //nothing
    }

    /**
     * Forwards the host activity's resume to the loaded item, and does nothing if no item is
     * loaded.
     */
    override fun onActivityResume() {
        adData?.resume()
    }


}
