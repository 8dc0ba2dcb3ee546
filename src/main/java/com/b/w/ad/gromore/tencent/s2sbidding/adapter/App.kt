package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/** The bidding app: its GDT app id, package (domain) and name. */
data class App(
    val id: String,
    val domain: String? = null,
    val name: String
)
