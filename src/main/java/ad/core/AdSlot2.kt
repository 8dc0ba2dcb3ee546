/*
 * Bundles an ad slot's id, platform details, model id, extra text and dimensions.
 */
package ad.core

import ad.registry.PlatformConfig

data class AdSlot2(
    val slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    val adWidth: Int,
    val adHeight: Int
)
