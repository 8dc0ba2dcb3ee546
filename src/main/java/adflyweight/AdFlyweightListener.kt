/*
 * Routes the slot manager's onAdLoaded to onAdLoaded2, so implementers override onAdLoaded2; every
 * load hook defaults to doing nothing.
 */
package adflyweight

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener

/**
 * The profile page's ad callbacks: a slot request's answer (the loaded ad goes to [onAdLoaded2]) and the show
 * callbacks of [AdEventListener], with the page's own hook for its banner slots.
 */
interface AdFlyweightListener : AdEventListener, AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) = onAdLoaded2(adFlyweight)
    fun onAdLoaded2(adFlyweight: AdShowable) {}
    fun onAdLoaded() {}
}
