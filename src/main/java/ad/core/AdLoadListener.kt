/*
 * Callback that receives the loaded ad, which may be null.
 */
package ad.core

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdShowable?)
}
