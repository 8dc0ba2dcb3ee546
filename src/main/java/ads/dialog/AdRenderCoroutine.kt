/*
 * Shows the ad inside the fragment's binding root; a root that is not a ViewGroup makes the cast
 * throw.
 */
package ads.dialog

import ad.core.AdShowable
import android.view.ViewGroup

class AdRenderCoroutine(
    private val ad: AdShowable,
    private val fragment: BaseBindingFragment
) {
    suspend fun run() {
        ad.show2(fragment.requireActivity(), fragment.getBindingOf().root as ViewGroup, null)
    }
}
