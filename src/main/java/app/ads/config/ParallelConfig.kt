/*
 * Holds a parallel section: a size, a time value and an optional list of ad configs. Its string
 * form is built the same way as BiddingConfig's.
 */
package app.ads.config

import app.text2.StringDecoder as Strings
import express.ad.StringAppender

data class ParallelConfig(
    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: List<AdConfig?>?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.d("", ""))
        StringAppender.append(builder, parallelSize, "", "")
        StringAppender.append(builder, parallelTime, "", "")
        return builder.append(waterfall).append(')').toString()
    }
}
