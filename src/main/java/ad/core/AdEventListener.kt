package ad.core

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
    fun onAdShow() {}
    fun onAdClose() = onAdComplete()
    // The forms of the novice loading dialog: a click, a skip, the close as onAdComplete, the failure by message and code.
    fun onAdClick() {}
    fun onAdSkip() {}
    fun onAdComplete() {}
    fun onAdError(errorMsg: String?, code: Int) {}
    fun onRewardVerified(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}
