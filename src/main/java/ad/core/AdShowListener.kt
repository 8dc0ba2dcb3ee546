/*
 * Callback for an ad that fails to show or is closed.
 */
package ad.core

import app.error.ApiError as AdError

interface AdShowListener {
    fun onAdFailed(adError: AdError)
    fun onAdClosed()
}
