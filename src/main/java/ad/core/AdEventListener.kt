package ad.core

import app.error.ApiError as AdError

interface AdEventListener {
    fun onAdShown()
    fun onAdClosed() {}
    fun onAdFailed(error: AdError) = onAdShowFailed(error)
    fun onAdShowFailed(adError: AdError) = onAdError(adError)
    fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdClosed(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms some screens write: a click, the failure as onAdError, the report as onAdClosed(...).
    fun onAdClicked() {}
    fun onAdError(adError: AdError) {}
    fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdRewarded(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The form RewardActivity's ad listener writes the report in.
    fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}
