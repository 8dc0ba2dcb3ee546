/*
 * Holds one bid as an immutable value; price, notifyUrl and lossUrl are exposed to Java as plain
 * public fields, while cid through w default to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Bid(
        val id: String,
        val impid: String,
        @JvmField val price: Float,
        @JvmField val notifyUrl: String,
        @JvmField val lossUrl: String,
        val cid: String? = null,
        val crid: String? = null,
        val bundle: String? = null,
        val h: Int? = null,
        val w: Int? = null
)
