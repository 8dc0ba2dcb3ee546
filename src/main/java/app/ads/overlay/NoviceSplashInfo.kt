/*
 * Holds one splash ad record with its identifier, slot, platform, ad id and price, all fixed at
 * construction.
 */
package app.ads.overlay

data class NoviceSplashInfo(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int
) {
    override fun toString(): String =
        "NoviceSplashInfo(uuid=$uuid, slotId=$slotId, platformId=$platformId$adId, price=$price)"
}
