package ad.core

import app.error.ApiError as AdError

interface AdEventListener {
    fun onAdShown()
    fun onAdClosed() {}
    fun onAdFailed(error: AdError) = onAdError(error)
    fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onAdClosed(uuid, slotId, platformId, adId, price, adActivityTime, requestId)

    // The forms some screens write: a click, the failure as onAdError or onError, the report as onAdClosed(...).
    fun onAdClicked() {}
    fun onAdError(adError: AdError) = onError(adError)
    fun onError(adError: AdError) {}
    fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}
