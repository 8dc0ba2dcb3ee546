package ad.core

import ad.loader.AdSlotManager
import app.error.ApiError as AdError

interface AdEventListener {
    fun onAdShown() = onAdShow()
    fun onAdClosed() = onAdClose()
    fun onAdFailed(error: AdError) = onAdShowFailed(error)
    fun onAdShowFailed(adError: AdError) = onAdError(adError)
    fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdClosed(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms some screens write: a click, the failure as onAdError or onError, the report as onAdClosed(...).
    fun onAdClicked() = onAdClick()
    fun onAdError(adError: AdError) = onError(adError)
    fun onError(adError: AdError) = onAdError(adError.errorMessage, adError.errorCode)
    fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdRewarded(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms reward-ad listeners write: shown, closed, the report as onAdRewarded or onRewardVerified.
    fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onRewardVerified(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
    fun onAdShow() = onShown()
    fun onAdClose() = onAdComplete()
    fun onRewardVerified(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onClosed(true)

    // The forms of the novice loading dialog: a click, a skip, the close as onAdComplete, the failure by message and code.
    fun onAdClick() {}
    fun onAdSkip() {}
    fun onAdComplete() {}
    fun onAdError(errorMsg: String?, code: Int) = onAdError(errorMsg.orEmpty())

    // The forms WithdrawFragment writes: shown, failed, and closed once the video was watched to the end (the report).
    fun onShown() {}
    fun onError() {}
    fun onClosed(isVideoComplete: Boolean) {}

    // The forms CoinWithdrawFragment's AdCallback writes: the failure as a message, and the ad's steps by kind.
    fun onAdError(errorMsg: String) = onError()
    fun onAdShow(adType: AdSlotManager.AdType) = onAdShow()
    fun onSkip() {}
    fun onAdClick(adType: AdSlotManager.AdType) = onAdClicked()
    fun onAdExposure(adType: AdSlotManager.AdType) {}
    fun onReward() {}
    fun onVideoStart(adType: AdSlotManager.AdType) {}
    fun onVideoComplete(adType: AdSlotManager.AdType) {}
    fun onAdRequest(adType: AdSlotManager.AdType) {}
}
