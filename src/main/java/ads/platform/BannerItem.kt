/*
 * Holds one banner's five string fields as an immutable value.
 */
package ads.platform

data class BannerItem(
    val deepLink: String,
    val coverUrl: String,
    val linkUrl: String,
    val channel: String,
    val taskId: String,
)
