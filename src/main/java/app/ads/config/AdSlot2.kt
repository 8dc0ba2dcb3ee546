/*
 * Settings for one ad slot, each of its three nested configurations being optional and nullable.
 */
package app.ads.config

data class AdSlot2(
    val slotId: Int,
    val slotName: String,
    val enable: Int,

    val globalTime: Int,
    val biddingAD: BiddingConfig?,
    val priceAD: ParallelConfig?,
    val bottomAD: WaterfallConfig?
)
