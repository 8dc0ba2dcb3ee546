/*
 * Handles a loaded ad by requesting slot 1020, then showing the ad over the fragment's root view.
 */
package ads.dialog

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope

class AdPlacementListener(private val fragment: BaseBindingFragment) : AdListener {

    override fun onAdLoaded(adFlyweight: AdShowable) {
        AdSlotManager.getLazyInstance().loadAdForSlot(slotId = 1020)
        // Suspends while the fragment is not resumed, so the show waits for the resumed state.
        fragment.lifecycleScope.launchWhenResumed {
            val act = fragment.requireActivity()
            val rootView = fragment.getBindingOf().root as ViewGroup
            adFlyweight.show2(act, rootView, null)
        }
    }

    override fun onFailure() {
    }

}
