/*
 * Narrows the ad core's listener so implementers write only onAdError; onAdFailed defaults to
 * forwarding its error unchanged.
 */
package app.splash

import ad.core.AdEventListener
import app.error.ApiError

/** The extra splash ad's show callbacks: the ad core's, with its failure under the name the splash uses. */
interface AdInteractionListener : AdEventListener {
    override fun onAdError(adError: ApiError)

    override fun onAdFailed(error: ApiError) = onAdError(error)
}
