/*
 * Loads and shows the WalletDialogFragment ad. When the ad is ready, the dialog is confirmed and
 * the ad is shown in its adContainer. A reported ad triggers a string check, confirms again, shows
 * a hint, starts a server task from the ad's report data and reports a WalletEmpty event. A failed
 * load or a show error shows a toast, and a failed load also confirms the dialog.
 */
package app.wallet.withdraw

import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import app.permission.ToastUtils as ToastHelper
import app.dialog.EventReporter as DialogReporter
import app.error.ApiError
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams
import app.money.TaskManagerImpl
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder

class WalletDialogAdLoadListener(val walletDialogFragment: WalletDialogFragment) : AdListener {
    override fun onAdReady(adFlyweight: AdShowable) {
        // callAffirm runs before the ad shows and again when the ad is reported.
        walletDialogFragment.callAffirm()
        adFlyweight.show2(walletDialogFragment.requireActivity(),
            walletDialogFragment.binding.adContainer,
            object : AdShowCallback {
                override fun onAdShown() {
                }

                override fun onAdClosed() {
                }

                // A show error only shows a toast. Unlike a failed load, it does not call
                // callAffirm.
                override fun onAdError(adError: ApiError) {
                    ToastHelper.report("", "",
                        ToastUtils
                    )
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
                    // Checks uuid, adId and requestId. The checks do not stop the steps that
                    // follow.
                    ParamCheck.checkStrings(
                        "", "", uuid, "", "", adId, "", "", requestId
                    )
                    walletDialogFragment.callAffirm()
                    // The hint stays up while the server task started below is pending.
                    walletDialogFragment.showHint(StringDecoder.decode("",""))
                    // Every report field except requestId is copied into ServerTaskParams, in the
                    // same order.
                    TaskManagerImpl.Companion.startTask(
                        StringDecoder.decode("",""), ServerTaskParams(
                            uuid,
                            slotId,
                            platformId,
                            adId,
                            price,
                            adActivityTime
                        )
                    )
                    val serviceEvent = WalletEmpty()
                    // A new subscriber is obtained from ServiceManager for this one report.
                    val subscriber = ServiceManager.Companion
                        .createSubscriber(EventSubscriber::class.java)
                    val eventClassName = WalletEmpty::class.java.name
                    // The WalletEmpty class name fills two arguments, with the new WalletEmpty
                    // instance and a delay argument of 0.
                    DialogReporter.reportEvent(
                        "","", eventClassName,
                        subscriber, eventClassName
                    ,serviceEvent,0)
                }

            },
        )
    }

    /**
     * A failed load shows a toast and then confirms the dialog, so the dialog is not left waiting.
     */
    override fun onFailure() {
        ToastHelper.report(
            "", "",
            ToastUtils
        )
        walletDialogFragment.callAffirm()
    }
}
