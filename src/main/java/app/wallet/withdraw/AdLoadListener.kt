/*
 * Reacts to the result of an ad load for the reward activity. A failed load shows a toast and
 * closes the activity's primary dialog. A loaded ad closes that dialog and is then shown in the
 * activity's ad container with a callback object. When that object reports a reward, it checks the
 * ad identifiers, shows a hint, starts a server task with the reward details and reports a
 * WalletEmpty event.
 */
package app.wallet.withdraw

import ad.core.AdCallbacks
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import app.dialog.EventReporter
import app.error.ApiError
import app.money.TaskManagerImpl
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import toastkit.ToastStyle
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils

class AdLoadListener(private val activity: RewardActivity) : AdListener {
    override fun onAdLoadFailed() {
        ToastUtils.show("", "", ToastStyle.DEFAULT)
        activity.dismissPrimaryDialog()
    }

    override fun onAdLoaded(adFlyweight: AdShowable) {
        activity.dismissPrimaryDialog()
        adFlyweight.show2(activity, activity.binding.adContainer, object : AdCallbacks {
            override fun onAdRewarded(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // Only uuid, adId and requestId go through this check; the numeric reward fields
                // are passed unchecked into ServerTaskParams.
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
                activity.dismissPrimaryDialog()
                activity.showHint(Strings.decode("", ""))
                // The task params carry every reward field except requestId, which is only checked
                // above.
                TaskManagerImpl.instance.startTask(
                    Strings.decode("", ""),
                    ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val event = WalletEmpty()
                val subscriber = ServiceManager.instance.get(EventSubscriber::class.java)
                val name = WalletEmpty::class.java.name
                // The event class name is passed twice, together with the subscriber looked up
                // from ServiceManager and a zero final argument.
                EventReporter.report("", "", name, subscriber, name, event, 0L)
            }

            override fun onAdShown() {}

            override fun onAdShowFailed(adError: ApiError) {
                // A show failure only shows a toast. It does not dismiss the dialog, because
                // onAdLoaded already did that before calling show2.
                ToastUtils.show("", "", ToastStyle.DEFAULT)
            }

            override fun onAdClosed() {}
        })
    }
}
