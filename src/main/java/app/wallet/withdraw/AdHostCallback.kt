package app.wallet.withdraw

import ad.core.AdCore.AdShowListener
import ad.core.AdCore.AdShowable
import ad.core.AdCore.ParamCheck
import ad.loader.AdManager2.AdListener
import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.permission.ToastUtils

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
                activity.analyticsTracker.track(walletItemData, activity)
            }
        }
        adFlyweight.show2(activity, layout, listener)
    }

    override fun onFailure() {
        activity.dismissHintDialog()
        ToastHelper.show("", "", ToastUtils.instance)
    }
}
