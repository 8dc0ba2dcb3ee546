package ad.core

import app.error.ApiError as AdError

interface AdEventListener {
    fun onAdShown() = onAdShow()
    fun onAdClosed() = onAdClose()
    fun onAdFailed(error: AdError) = onAdError(error)
    fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdClosed(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms some screens write: a click, the failure as onAdError or onError, the report as onAdClosed(...).
    fun onAdClicked() {}
    fun onAdError(adError: AdError) = onError(adError)
    fun onError(adError: AdError) = onAdShowFailed(adError)
    fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onRewardVerified(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms a reward-ad listener writes: shown, closed, failed, verified (the report).
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdShowFailed(adError: AdError) {}
    fun onRewardVerified(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}
