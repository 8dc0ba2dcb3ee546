/*
 * Waits for an activity-ready signal, then requests ads for slot 1020 and hands any loaded ad to
 * AdShowCallback for the withdraw dialog.
 */
package app.wallet.withdraw

import ad.loader.AdSlotManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.ActivityReadyListener

internal class ActivityAdCallback(
    private val promoDialog: PromoDialogFragment,
    private val dialog: WithdrawTaskDialog,
) : ActivityReadyListener {
    override fun onActivityReady(activity: FragmentActivity) {
        // The request runs in the promo dialog's lifecycle scope, not the activity's.
        AdSlotManager.getLazyInstance().requestAds(
            slotId = 1020,
            listener = AdShowCallback(
                promoDialog = promoDialog,
                dialog = dialog
            ),
            scope = promoDialog.lifecycleScope
        )
    }
}
