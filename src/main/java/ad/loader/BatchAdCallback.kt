/*
 * Merges a batch of listSize parallel ad loads into one answer for the wrapped listener: the first
 * FlyweightAd is forwarded once, and every other result is counted until the whole batch has
 * answered.
 */
package ad.loader

import ad.core.AdLoadError
import ad.core.AdLoadListener
import ad.core.AdShowable
import ad.core.FlyweightAd
import app.error.ApiError8001
import logging.AdLogger
import app.text2.StringDecoder as Strings

class BatchAdCallback(private val parallelAdFlyweightCallback: AdLoadListener, private val listSize: Int) :
    AdLoadListener {
    /**
     * Set after the first FlyweightAd is forwarded, so later ones are only logged.
     */
    private var sent = false
    private var count = 0

    override fun onAdLoaded(adFlyweight: AdShowable?) {

        if (adFlyweight is FlyweightAd) {
            if (!sent) {
                AdLogger.Logger.tag(Strings.decode("", "")).log(Strings.decode("", "") + count + '.')
                parallelAdFlyweightCallback.onAdLoaded(adFlyweight)
                sent = true
            } else {
                AdLogger.Logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            }
            return
        }

        count++
        AdLogger.Logger.tag(Strings.decode("", "")).log(Strings.decode("", "") + count + ',')
        // Example: with listSize 3, the third non-FlyweightAd result forwards an AdLoadError
        // wrapping ApiError8001.
        if (count == listSize) {
            AdLogger.Logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            parallelAdFlyweightCallback.onAdLoaded(AdLoadError(ApiError8001()))
        }
    }
}
