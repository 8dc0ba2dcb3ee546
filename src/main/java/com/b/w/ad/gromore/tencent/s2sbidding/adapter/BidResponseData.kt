/*
 * Turns JSON into bid-response objects by nesting: parseBidResponse reads top-level fields and
 * passes the seat-bid array to parseSeatBidList, which calls parseSeatBid per element, which reads
 * its own bid array through parseBidList and parseBid. The other pair of parsers unwraps a status,
 * code and message envelope around a data string. Fields read with get* throw JSONException when
 * absent, while opt* fields fall back to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.parseBidResponse(): BidResponse = BidResponse(
    id = getString(StringDecoder.decode("", "")),
    bidid = optString(StringDecoder.decode("", ""), null),
    cur = optString(StringDecoder.decode("", ""), null),
    seatBids = getJSONArray(StringDecoder.decode("", "")).parseSeatBidList(),
    // A missing or negative value becomes null
    nbr = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    token = getString(StringDecoder.decode("", ""))
)

/**
 * Keeps array order; an empty array yields an empty list, and a non-object element throws.
 */
fun JSONArray.parseSeatBidList(): List<SeatBid> = mutableListOf<SeatBid>().let { result ->
    for (index in 0 until length()) result.add(getJSONObject(index).parseSeatBid())
    result
}

fun JSONArray.parseBidList(): List<Bid> = mutableListOf<Bid>().let { result ->
    for (index in 0 until length()) result.add(getJSONObject(index).parseBid())
    result
}

fun JSONObject.parseBid(): Bid = Bid(
    id = getString(StringDecoder.decode("", "")),
    impid = getString(StringDecoder.decode("", "")),
    price = getDouble(StringDecoder.decode("", "")).toFloat(),
    notifyUrl = getString(StringDecoder.decode("", "")),
    lossUrl = getString(StringDecoder.decode("", "")),
    crid = optString(StringDecoder.decode("", ""), null),
    bundle = optString(StringDecoder.decode("", ""), null),
    cid = optString(StringDecoder.decode("", ""), null),
    w = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    h = optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 }
)

fun JSONObject.parseSeatBid(): SeatBid = SeatBid(
    seat = optString(StringDecoder.decode("", ""), null),
    bids = getJSONArray(StringDecoder.decode("", "")).parseBidList()
)

fun JSONObject.parseBidResponseSource(): BidResponseSource = BidResponseSource(
    status = getInt(StringDecoder.decode("", "")),
    code = getInt(StringDecoder.decode("", "")),
    message = getString(StringDecoder.decode("", "")),
    data = getJSONObject(StringDecoder.decode("", "")).parseBidResponseSourceData(),
)

/**
 * The payload stays a raw string and is not parsed here.
 */
fun JSONObject.parseBidResponseSourceData(): BidResponseSourceData = BidResponseSourceData(
    data = getString(StringDecoder.decode("", "")),
)
