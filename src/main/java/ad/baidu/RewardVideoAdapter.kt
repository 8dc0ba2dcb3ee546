/*
 * Adapts a platform rewarded video ad to the shared ad-host contract and lets callers register a
 * reward-verification callback. The ad is created lazily with this class as its listener, so
 * loadAd only has to start the load. SDK events then become loaded, click, exposure, close or
 * failure reports, with the ecpm level scaled by 100.
 */
package ad.baidu

import ad.core.AdShowCallback
import ad.core.AdSlot2
import ad.core.RewardVerifier
import ad.core.RewardVerifyCallback
import android.app.Activity
import android.view.ViewGroup
import app.conduct.AppContext
import app.text2.StringDecoder as Strings
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdSlot2) : AdHostFragment(adInfo), RewardVerifier, RewardVideoAd.RewardVideoAdListener {
  private val rewardAd by lazy { RewardVideoAd(AppContext.context, adInfo.platformAdId, this) }
  /**
   * This stays null until setRewardVerifyCallback is called, so reward events that arrive earlier
   * are dropped.
   */
  private var rewardVerifyCallback: RewardVerifyCallback? = null

  override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
    this.rewardVerifyCallback = onRewardVerifyCallback
  }

  override fun loadAd() {
    super.loadAd()
    rewardAd.load()
  }

  override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
    // The activity and parent view go unused, because the SDK shows the video itself.
    rewardAd.show()
  }

  override fun onAdClick() {
    reportClick(
      if (rewardAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (rewardAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdClose(playScale: Float) {
    notifyClosed()
  }

  override fun onAdFailed(message: String?) {
    // The SDK gives no error code here, so -1 is passed.
    failLoad(-1, message)
  }

  override fun onAdLoaded() {
    reportLoaded(
      (100 * (rewardAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdShow() {
    reportExposure(
      if (rewardAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "")
      else (100 * (rewardAd.ecpmLevel?.toFloat() ?: 0f)).toString()
    )
  }

  override fun onAdSkip(playScale: Float) {}

  override fun onRewardVerify(rewardVerify: Boolean) {
    // Only a positive verification is forwarded; a false result does nothing.
    if (rewardVerify) rewardVerifyCallback?.onRewardVerified()
  }

  override fun onVideoDownloadFailed() {}

  override fun onVideoDownloadSuccess() {}

  override fun playCompletion() {}
}
