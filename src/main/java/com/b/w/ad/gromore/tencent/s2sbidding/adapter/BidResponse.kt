package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidResponse(
    @JvmField val id: String,
    val bidid: String? = null,
    val cur: String? = null,
    @JvmField val seatBids: List<SeatBid> = emptyList(),
    val nbr: Int? = null,
    @JvmField val token: String
) {
    /** The token under the name the splash adapter hands GDT. */
    @JvmField val requestId: String = token

    /** The token and the seat bids under the names the interstitial adapter reads. */
    @JvmField val extra: String = token
    @JvmField val seatBidList: List<SeatBid> = seatBids
}
