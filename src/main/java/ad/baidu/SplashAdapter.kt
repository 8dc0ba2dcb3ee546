/*
 * Adapts a platform splash ad to the shared ad-host contract and places it inside a container the
 * caller supplies. The ad is built lazily, taking its size and extras from the slot and its parsed
 * platform config. This class listens for the ad's events and turns them into loaded, click,
 * exposure, close or failure reports, with ecpm scaled by 100. destroy releases both the host
 * state and the SDK ad.
 */
package ad.baidu

import ad.core.AdMarkerD
import ad.core.AdShowCallback
import ad.core.AdSlot2
import ads.platform.PlatformAdConfigJson
import android.app.Activity
import android.view.ViewGroup
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdapter(adInfo: AdSlot2) : AdHostFragment(adInfo), AdMarkerD, SplashInteractionListener {
  // Platform config parsed from the slot's extra data; may be null
  private val session by lazy { PlatformAdConfigJson.fromJson(adInfo.extra) }
  /**
   * The ad is built on first access, so the slot's size and config are read only at that moment.
   */
  private val splashAd by lazy {
    RequestParameters.Builder()
      .setHeight(if (adInfo.adHeight == 0) AppContext.screenHeight else adInfo.adHeight)
      .setWidth(if (adInfo.adWidth == 0) AppContext.screenWidth else adInfo.adWidth)
      .addExtra(
        Strings.decode("", ""),
        session?.duration?.toString() ?: Strings.decode("", "")
      )
      .addExtra(Strings.decode("", ""), Strings.decode("", ""))
      .build()
      .run { SplashAd(AppContext.context, adInfo.platformAdId, this, this@SplashAdapter) }
  }

  override fun loadAd() {
    super.loadAd()
    splashAd.load()
  }

  override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?)
  {
    // The ad renders into parentView, and the activity is unused.
    splashAd.show(parentView)
  }

  override fun destroy() {
    super.destroy()
    // Touching splashAd here builds the ad if it was never loaded.
    splashAd.destroy()
  }

  override fun onADLoaded() {
   // An ecpm level of "2" reports "200.0", and a null level reports "0.0".
   reportLoaded((100 * (splashAd.ecpmLevel?.toFloat() ?: 0f)).toString())
  }

  override fun onAdCacheFailed() {}

  override fun onAdCacheSuccess() {}

  override fun onAdClick() {
    reportClick(
      if (splashAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (splashAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdDismissed()
  {
    notifyClosed()
  }

  override fun onAdExposed() {
    reportExposure(
      if (splashAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (splashAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdFailed(message: String?) {
    // No error code is supplied, so -1 is passed.
    failLoad(-1, message)
  }

  override fun onAdPresent() {}

  override fun onAdSkip() {}

  /**
   * Closing the landing page is reported as a close, the same as a dismissal.
   */
  override fun onLpClosed() {
    notifyClosed()
  }
}
