/*
 * Renders an ad into the fragment's binding root, cast to ViewGroup, using the activity from
 * requireActivity.
 */
package ads.dialog

import ad.core.AdShowable
import android.view.ViewGroup

class RenderAdCoroutine(private val adFlyweight: AdShowable, private val fragment: BaseBindingFragment) {
    suspend fun run() {
        val activity = fragment.requireActivity()
        val container = fragment.getBindingOf().root
        adFlyweight.show2(activity, container as ViewGroup, null)
    }
}
