package ad.core

import errors.AdError

interface AdShowListener {
    fun onAdFailed(adError: AdError)
    fun onAdClosed()
}
