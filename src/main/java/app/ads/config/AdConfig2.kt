/*
 * Data holder for ad configuration, where every field and each ad slot entry may be null.
 */
package app.ads.config

data class AdConfig2(
    val platformInfo: Map<Int,String>?,
    val contents: List<Int>?,
    val adList:List<AdSlot2?>?
)
