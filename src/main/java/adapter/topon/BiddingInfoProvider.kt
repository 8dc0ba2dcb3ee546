/*
 * Supplies TopOn with mixed-bidding data for an ad. When the app config enables bidding-info
 * transfer, it gathers entries from the ad info and returns an ecpm and token pair. Otherwise it
 * returns null.
 */
package adapter.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.core.detail.GatherEntry
import app.conduct.AppContext
import logging.AdLogger
import app.text2.StringDecoder

/**
 * TopOn聚合竞价信息提供类
 */
object BiddingInfoProvider : ATAdMixBidInfo.XBiddingInfo() {
    override fun getBiddingInfo(adInfo: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        AdLogger.getLogger(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // 仅在广告配置开启时提供竞价信息
        val adConfig = AppContext.getInstance().config.biddingInfoTransferConfig
        // A null config and a disabled config both return null.
        if (adConfig != null && adConfig.isEnabled) {
            val gatherMap = GatherEntry.gather(adInfo)
            // An empty or null gather result also returns null.
            if (gatherMap != null && !gatherMap.isEmpty()) {
                // A missing key becomes the text "null", because toString is called on a nullable
                // value.
                val ecpm = gatherMap.get(StringDecoder.decode("", "")).toString()
                val token = gatherMap.get(StringDecoder.decode("", "")).toString()
                AdLogger.getLogger(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + ecpm + StringDecoder.decode("", "") + token + StringDecoder.decode("", "") + gatherMap)
                return ATAdMixBidInfo.BidEntity(ecpm, token)
            }
            return null
        }
        return null
    }
}
