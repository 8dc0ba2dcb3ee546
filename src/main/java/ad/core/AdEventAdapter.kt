/*
 * Overrides AdEventListener's four entry points with empty bodies, so they no longer chain to its
 * other default methods.
 */
package ad.core

import app.error.ApiError as AdError

open class AdEventAdapter: AdEventListener {
    override fun onAdShown() {

    }
    override fun onAdClosed() {

    }
    override fun onAdFailed(error: AdError) {}
    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
    }


}
