/*
 * Shows a dialog in the fragment's child manager, waits 200 ms, then loads slot 1020 for matching
 * channels through AdPlacementListener.
 */
package ads.dialog

import ad.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.createViewBindingDialog
import app.settings.ChannelManager.getChannel
import app.text2.StringDecoder

class ShowDialogCoroutine(private val fragment: BaseBindingFragment) {
    suspend fun run() {
        val dialog = createViewBindingDialog()
        dialog.setDismissListener2(ActivityCallback(dialog))
        dialog.show(fragment.childFragmentManager, StringDecoder.decode("", ""))

        kotlinx.coroutines.delay(200)

        // getChannel is called once per comparison; a match on any of the three decoded values
        // triggers the request, otherwise no ad loads.
        if (getChannel() == StringDecoder.decode("", "") ||
            getChannel() == StringDecoder.decode("", "") ||
            getChannel() == StringDecoder.decode("", "")
        ) {
            AdSlotManager.lazyInstance.loadAdForSlot(
                slotId = 1020,
                listener = AdPlacementListener(fragment),
                scope = fragment.lifecycleScope
            )
        }
    }
}
