/*
 * Wraps a platform express interstitial ad in the shared ad-host contract. loadAd starts the
 * request, and the SDK then answers through this class's listener methods. Each callback becomes a
 * loaded, click, exposure, close or failure report. The ad is built lazily from the slot's
 * platform id, so the first method that touches it creates it. Revenue values are the ecpm level
 * times 100, sent as a float string.
 */
package ad.baidu

import ad.core.AdLoadable
import ad.core.AdShowCallback
import ad.core.AdSlot2
import android.app.Activity
import android.view.ViewGroup
import app.conduct.AppContext
import app.error.ApiError7005
import app.text2.StringDecoder as Strings
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class ExpressInterstitialAdapter(adInfo: AdSlot2) : AdHostFragment(adInfo), AdLoadable, ExpressInterstitialListener {
  private val expressAd by lazy { ExpressInterstitialAd(AppContext.context, adInfo.platformAdId) }

  override fun loadAd() {
    super.loadAd()
    // The listener is attached before load so that load results reach this class.
    expressAd.setLoadListener(this)
    expressAd.load()
  }

  override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
    expressAd.show(activity)
  }

  override fun close() {
    tracker.activity?.finish()
  }

  override fun onADLoaded()
  {
    // An ecpm level of "1.5" reports "150.0", and a null level reports "0.0".
    reportLoaded(
      (100 * (expressAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdCacheFailed() {}

  override fun onAdCacheSuccess() {}

  override fun onAdClick() {
    reportClick(
      if (expressAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (expressAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onADExposed() {
    reportExposure(
      if (expressAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (expressAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onADExposureFailed() {
    // An exposure failure is reported as a render failure, not as a load failure.
    onRenderFailed(ApiError7005())
  }

  override fun onAdClose()
  {
    notifyClosed()
  }

  override fun onAdFailed(code: Int, message: String?) {
    failLoad(code, message)
  }

  override fun onLpClosed() {}

  /**
   * A no-fill result is reported the same way as a failed load.
   */
  override fun onNoAd(code: Int, message: String?) {
    failLoad(code, message)
  }
}
