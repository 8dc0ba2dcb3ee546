/*
 * Optional size and duration bounds; each field defaults to null when omitted.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    val h: Int? = null,
    val w: Int? = null,
    val minduration: Int? = null,
    val maxduration: Int? = null,
)
