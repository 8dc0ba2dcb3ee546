/*
 * Builds the SDK scene lazily from the slot's platform ad id (0 when missing), letting subclasses
 * adjust the builder first, and formats eCPM values as text.
 */
package ad.wrapper

import ad.core.AdSlot2
import ad.core.FlyweightAd
import com.kwad.sdk.api.KsScene

abstract class BaseAdWrapper(adInfo: AdSlot2) : FlyweightAd(adInfo) {
    open fun configureScene(builder: KsScene.Builder): KsScene.Builder = builder
    fun getScene(): KsScene = sceneLazy.value
    val sceneLazy = lazy {
        configureScene(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0)).build()
    }

    /**
     * A null eCPM becomes "0".
     */
    fun originalEcpmText(originalECPM: Int?) = (originalECPM ?: 0).toString()
}
