/*
 * Carries ad-related task values; every field is nullable, so any may be absent.
 */
package app.reward.task

data class ServerTaskParams(
    val uuid: String?,
    val slotId: Int?,
    val platformId: Int?,
    val adId: String?,
    val price: Long?,
    val adActivityTime: Long?
)
