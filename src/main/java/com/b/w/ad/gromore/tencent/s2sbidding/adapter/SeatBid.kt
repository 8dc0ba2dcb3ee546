package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class SeatBid(
    val seat: String? = null,
    @JvmField val bids: List<Bid> = emptyList()
) {
    /** The bids under the name the interstitial adapter reads. */
    @JvmField val bidList: List<Bid> = bids
}
