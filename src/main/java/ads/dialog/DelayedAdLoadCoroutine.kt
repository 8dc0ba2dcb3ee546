/*
 * Shows a binding dialog on the activity's fragment manager, waits two seconds, then requests an
 * ad for slot 1020 whose arrival AdLoadedListener handles.
 */
package ads.dialog

import ad.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.createBindingDialog
import kotlinx.coroutines.delay
import app.text2.StringDecoder

class DelayedAdLoadCoroutine(private val fragment: BaseBindingFragment) {
    suspend fun run() {
        val dialog = createBindingDialog(
            StringDecoder.decode("", "")
        )

        // requireActivity throws if the fragment is detached, which ends the coroutine before the
        // dialog is shown.
        val activity = fragment.requireActivity()
        val manager = activity.supportFragmentManager
        AdDialogHelper.showDialog(
            "",
            "",
            manager,
            "",
            "",
            dialog,
            manager
        )

        delay(2000)

        AdSlotManager.lazyInstance.loadAdForSlot(
            slotId = 1020,
            listener = AdLoadedListener(fragment),
            scope = fragment.lifecycleScope
        )
    }
}
