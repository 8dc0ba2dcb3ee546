/*
 * Holds a bidding section: a time value plus an optional list of ad configs whose entries may
 * themselves be null.
 */
package app.ads.config

import app.text2.StringDecoder as Strings
import express.ad.StringAppender

data class BiddingConfig(
    val biddingTime: Int,
    val waterfall: List<AdConfig?>?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.d("", ""))
        StringAppender.append(builder, biddingTime, "", "")
        return builder.append(waterfall).append(')').toString()
    }
}
