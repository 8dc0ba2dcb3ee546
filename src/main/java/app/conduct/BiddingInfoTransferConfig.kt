package app.conduct

/**
 * 竞价信息透传配置类
 *
 */
open class BiddingInfoTransferConfig {

    /**
     * 是否启用透传
     */
    open val isEnabled: Boolean
        get() = false
}
