/*
 * Follows the ad shown for WithdrawFragment. Closing the ad reloads its slot. An error confirms
 * the fragment and shows a toast. A reported ad triggers a string check, shows a hint, starts a
 * server task from the report data and publishes a WalletEmpty event on the event service.
 */
package app.wallet.withdraw

import app.permission.ToastUtils as ErrorReporter
import ad.core.AdEventListener as AdListener
import ad.core.ParamCheck
import ad.loader.AdSlotManager
import util.DisplayUtils
import eventbus.EventSubscriber as EventService
import eventbus.ServiceManager
import app.error.ApiError
import app.money.TaskManagerImpl
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as Strings
import androidx.fragment.app.FragmentActivity
import com.obnelia.mobile.ui.core.R

class WithdrawFragmentAdLoadListener(val withdrawFragment: WithdrawFragment, val activity: FragmentActivity) :
    AdListener {
    override public fun onAdShown() {
    }

    override public fun onAdClosed() {
        // Each close reloads the same slot at the screen's width and a height taken from a dimen
        // resource, so the next ad is prepared.
        AdSlotManager.instance.reloadAd(
            1040,
            DisplayUtils.getScreenWidth(activity),
            withdrawFragment.resources.getDimension(R.dimen.EEeeee05e).toInt()
        )
    }

    override fun onAdError(adError: ApiError) {
        // callAffirm runs before the toast, so the fragment leaves its waiting state on error.
        withdrawFragment.callAffirm()
        ErrorReporter.showErrorToast("", "", ToastUtils.instance)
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
        // Checks uuid, adId and requestId. The steps below run regardless of the result.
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
        withdrawFragment.showHint(Strings.decode("", ""))
        // The report fields except requestId become the ServerTaskParams, in the order received.
        TaskManagerImpl.instance.startTask(
            Strings.decode("", ""),
            ServerTaskParams(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
        val walletEmpty = WalletEmpty()
        // The event is published straight on the event service with a 0L argument, rather than
        // through DialogEventReporter as in the wallet dialog listeners.
        ServiceManager.instance.getService(EventService::class.java).publish(
            WalletEmpty::class.java.name, walletEmpty, 0L
        )
    }
}
