/*
 * Callback interface through which the ad module reports each step of an ad's life, from load and
 * show to result, duration, close, finish and error. Most calls carry the same keys: uuid, slot,
 * model, platform, ad id, waterfall ids and price.
 */
package app.conduct

import android.app.Activity

interface TrackListener {
    /**
     * Carries no uuid or platform details, only slot, model and the possibly null Activity.
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)
    /**
     * Unlike onSlotClose, it also carries result, activityTime and the showing Activity.
     */
    fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String)
    /** The ad closed after showing (FlyweightAd.reportClosed); the reporter implements it as [onSlotClose]. */
    fun onAdPlayed(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) =
        onSlotClose(uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price, timeLength, requestId)
    /**
     * Abstract, so every implementer must supply it. It also receives every onAdPlayed call unless
     * onAdPlayed is overridden.
     */
    fun onSlotClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String)
    fun onAdResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String)
    fun onAdLoad(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int)
    fun onAdDuration(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String)
    fun onAdFinish(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long)
    /**
     * Carries the platform's own ad id and two numeric codes but no waterfall fields or requestId.
     */
    fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String)
}
