/*
 * Receives ad-load results and places a loaded ad into the withdraw dialog's container, while load
 * failures are ignored.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

class AdShowCallback(
    private val promoDialog: PromoDialogFragment,
    private val dialog: WithdrawTaskDialog,
) : AdListener {
    override fun onFailure() {}

    override fun onAdLoaded(adFlyweight: AdShowable) {
        // requireActivity throws if the promo dialog is no longer attached to an activity.
        val activity: FragmentActivity = promoDialog.requireActivity()
        val container: FrameLayout = dialog.binding.container
        adFlyweight.show2(activity, container, null)
    }
}
