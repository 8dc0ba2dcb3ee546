package app.wallet.withdraw

import ad.core.AdListener
import ad.core.ParamCheck
import ad.loader.AdSlotManager
import app.error.ApiError

/**
 * Ad event listener that only reacts to the reported event by refreshing the ad slot
 */
class NoOpAdEventListener : AdListener {
    override fun onAdShown() {}
    override fun onAdClosed() {}
    override fun onAdError(adError: ApiError) {}
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
        AdSlotManager.getLazyInstance().refreshAd(1030)
    }
}
