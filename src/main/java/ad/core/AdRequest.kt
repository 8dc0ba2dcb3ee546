package ad.core

import ad.registry.PlatformConfig

/**
 * 广告请求 model
 */
data class AdRequest(
    var slotId: Int, // 广告位id
    val platformInfo: PlatformConfig?, //  渠道平台
    val platformAdId: String?, //  渠道广告id
    val modelId: String? // 模型id
)
