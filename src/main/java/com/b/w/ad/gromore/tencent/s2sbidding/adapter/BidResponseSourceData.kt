package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * BidResponse#SourceData: 广告投放返回的原始数据
 */
data class BidResponseSourceData(
    val data: String
)
