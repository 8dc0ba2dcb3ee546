/*
 * Reports slot 1020 ready when an ad arrives, then renders it with AdRenderCoroutine once the
 * fragment is resumed; failures are ignored.
 */
package ads.dialog

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope

class AdLoadedListener(private val fragment: BaseBindingFragment) : AdListener {
    override fun onAdReady(ad: AdShowable) {
        AdSlotManager.lazyInstance.reportAdReady(siteId = 1020)

        fragment.lifecycleScope.launchWhenResumed {
            AdRenderCoroutine(ad, fragment).run()
        }
    }

    override fun onFailure() {}
}
