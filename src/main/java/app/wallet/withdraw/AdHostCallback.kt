/*
 * Handles ad loading for the withdraw dialog activity. A loaded ad is shown in the activity's ad
 * container with a listener attached. If showing fails, the listener dismisses the hint dialog and
 * shows a toast. When an impression is reported, it checks the reported strings and then passes
 * the wallet item to the activity's analytics tracker.
 */
package app.wallet.withdraw

import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.permission.ToastUtils
import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.core.AdEventListener as AdShowListener

class AdHostCallback(
    private val activity: WithdrawDialogActivity,
    private val walletItemData: WalletItemData
) : AdListener{
    override fun onAdLoaded(adFlyweight: AdShowable) {
        val layout = activity.binding.adContainer
        val listener = object : AdShowListener {
            override fun onAdShown() {

            }

            override fun onAdClosed() {
                
            }

            override fun onAdFailed(adError: ApiError) {
                activity.dismissHintDialog()
                ToastHelper.show("", "", ToastUtils.instance)
            }

            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                ParamCheck.checkStrings(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )
                // Tracking follows the string check, so it happens only for reported impressions
                // and not merely for shown ads.
                activity.analyticsTracker.track(walletItemData, activity)
            }
        }
        adFlyweight.show2(activity, layout, listener)
    }

    /**
     * A load failure gets the same handling as a show failure: the hint dialog is dismissed and a
     * toast appears.
     */
    override fun onFailure() {
        activity.dismissHintDialog()
        ToastHelper.show("", "", ToastUtils.instance)
    }
}
