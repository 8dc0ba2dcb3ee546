package adid.api

/**
 * adid获取提供者，不同渠道或不同sdk有不同的adid获取方式
 */
interface AdIdProvider {

    /**
     * sdk是否可用
     * @return true：sdk可用   false:不可用
     */
    fun isAvailable(): Boolean

    fun fetchAdId(getter: AdIdCallback?)
}
