/*
 * Holds one parsed response: nullable code and msg, a mutable PoiList payload, and message
 * mirroring msg.
 */
package app.bus

/**
 * 顶层响应对象
 */
data class ApiResponse(
    val code: Int?,
    val msg: String?,
    var data: PoiList?
) {
    val message: String? get() = msg

    override fun toString(): String {
        return "ChargeStationBean(code=$code, msg=$msg, data=$data)"
    }
}
