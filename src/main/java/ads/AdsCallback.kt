/*
 * A loaded ad that isn't a FlyweightAd reports platform 0, and a failure always reaches onFailed
 * with a null message.
 */
package ads

import ad.core.AdShowable
import ad.core.FlyweightAd
import ad.loader.AdListener

/** A slot request's answer as the lucky wheel takes it: the loaded ad's platform, or the failure. */
interface AdsCallback : AdListener {
    fun onLoaded(platform: Int)
    fun onFailed(message: String?)

    override fun onAdLoaded(adFlyweight: AdShowable) = onLoaded((adFlyweight as? FlyweightAd)?.platformId ?: 0)
    override fun onLoadFailed() = onFailed(null)
}
