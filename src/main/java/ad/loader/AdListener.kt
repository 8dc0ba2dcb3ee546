package ad.loader

import ad.core.AdShowable

interface AdListener {

    fun onSuccess(adFlyweight: AdShowable)

    fun onFailure()
}
