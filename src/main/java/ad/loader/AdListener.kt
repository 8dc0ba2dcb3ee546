package ad.loader

import ad.core.AdShowable

/** A slot request's answer. Implement onAdLoaded (the screens' name) or onSuccess (AdSlotManager's call); each hands to the other. */
interface AdListener {

    fun onAdLoaded(adFlyweight: AdShowable): Unit = onSuccess(adFlyweight)

    fun onSuccess(adFlyweight: AdShowable): Unit = onAdLoaded(adFlyweight)

    fun onFailure()
}
