package ad.loader

import ad.core.AdShowable

/**
 * A slot request's answer. Implement one of onAdLoaded (most screens), onAdReady, onSuccess (AdSlotManager's
 * call) or showAd: each hands the ad on to the next, so the call reaches the one implemented.
 */
interface AdListener {

    fun onAdLoaded(adFlyweight: AdShowable): Unit = onAdReady(adFlyweight)

    fun onAdReady(adFlyweight: AdShowable): Unit = onSuccess(adFlyweight)

    fun onSuccess(adFlyweight: AdShowable): Unit = showAd(adFlyweight)

    /** The name some withdraw dialogs take the ad by. */
    fun showAd(adFlyweight: AdShowable): Unit = onAdLoaded(adFlyweight)

    fun onFailure(): Unit = onLoadFailed()

    /** The failure as some screens name it. */
    fun onLoadFailed() = onAdLoadFailed()

    fun onAdLoadFailed() {}
}
