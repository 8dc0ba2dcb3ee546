/*
 * Follows the rewarded ad shown inside WithdrawTaskDialog. An ad error only shows a toast. Once
 * the ad is reported, the listener checks the ad's strings and confirms the dialog. It then pushes
 * the task manager's zero time one day past the floored hour and reports a WalletEmpty event.
 * Finally it disables and stills the dialog's button and opens a PromoDialogFragment, whose
 * dismissal goes to ActivityAdCallback.
 */
package app.wallet.withdraw

import ad.core.AdEventListener as AdShowListener
import ad.core.ParamCheck
import app.permission.ToastUtils as ToastHelper
import app.dialog.EventReporter
import app.error.ApiError
import app.money.TaskManagerImpl
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.time.TimeSync
import app.permission.TimeUtils
import app.permission.ToastUtils
import com.obnelia.mobile.ui.core.R

internal class SignInAdEventListener(private val dialog: WithdrawTaskDialog) : AdShowListener {
    override fun onAdShown() {}

    override fun onAdClosed() {}

    override fun onAdError(adError: ApiError) {
        ToastHelper.show("", "", ToastUtils.instance)
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // Runs the string checks on uuid, adId and requestId. Its result is not used by the steps
        // below.
        ParamCheck.checkStrings("",
        "",
        uuid,
        "",
        "",
        adId,
        "",
        "",
        requestId)
        dialog.callAffirm()
        // one day (in milliseconds) after the floored current time
        val newTimestamp = TimeUtils.floorToHour(TimeSync.elapsedSinceBase()) + 86400000
        TaskManagerImpl.instance.setZeroTime(newTimestamp)
        val billingData = WalletEmpty()
        EventReporter.reportEvent(
                    "",
                    "",
                    WalletEmpty::class.java.name,
                    ServiceManager.EventSubscriberFactory.create(EventSubscriber::class.java),
                    WalletEmpty::class.java.name,
                    billingData,
                    0L
                )
        // The button gets the disabled image and stops accepting clicks, so the dialog cannot
        // trigger this flow again.
        dialog.binding.button.setImageResource(R.drawable.withdraw_button_disabled)
        dialog.binding.button.isEnabled = false
        // end() moves the bounce animation to its final value and stops it, so the button stays
        // still.
        dialog.bounceAnimator.end()
        val promoDialog = PromoDialogFragment()
        // The dismiss listener is set before show, so a dismissal of the promo dialog is always
        // handled.
        promoDialog.dismissListener = ActivityAdCallback(
            promoDialog = promoDialog,
            dialog = dialog
        )
        val fm = dialog.requireActivity().supportFragmentManager
        promoDialog.show(fm, LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
    }
}
