package ad.loader

import ad.core.AdShowable

/**
 * A slot request's answer. Implement one of onAdLoaded (most screens), onAdReady or onSuccess (AdSlotManager's
 * call): each hands the ad on to the next, so the call reaches the one implemented.
 */
interface AdListener {

    fun onAdLoaded(adFlyweight: AdShowable): Unit = onAdReady(adFlyweight)

    fun onAdReady(adFlyweight: AdShowable): Unit = onSuccess(adFlyweight)

    fun onSuccess(adFlyweight: AdShowable): Unit = onAdLoaded(adFlyweight)

    fun onFailure(): Unit = onLoadFailed()

    /** The failure as some screens name it. */
    fun onLoadFailed(): Unit = onAdFailed()

    /** The failure as the wallet pages name it. */
    fun onAdFailed() {}
}
