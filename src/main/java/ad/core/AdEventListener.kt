package ad.core

import app.error.ApiError as AdError

interface AdEventListener {
    fun onAdShown()
    fun onAdClosed()
    fun onAdFailed(error: AdError) = onAdError(error)
    fun onAdError(error: AdError) {}
    fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String)
}
