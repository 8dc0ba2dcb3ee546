/*
 * Chains a rewarded ad into a withdrawal for CoinWidgetActivity. CoinWidgetAdLoadListener shows a
 * loaded ad in the activity's ad container. CoinWidgetRewardAdListener waits for the ad's report
 * before asking WalletRepository to withdraw the adapter's current item. RewardWithdrawCallback
 * then shows the cash dialog or a toast. Every listener reads the activity's shared adapter state,
 * currentIndex and items. Each failure path dismisses the hint dialog before showing a toast.
 */
package app.wallet.withdraw

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.ToastUtils
import app.permission.roundFloat as formatLong
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.createCashDialog
import androidx.fragment.app.FragmentActivity
import app.wallet.withdraw.CacheEntry as AdItem

/**
 * Receives the ad load result and hands the shown ad on to CoinWidgetRewardAdListener, which
 * drives the rest of the flow.
 */
class CoinWidgetAdLoadListener(val activity: CoinWidgetActivity) : AdListener {

    override fun onAdLoaded(adFlyweight: AdShowable) {
        EventReporter.postEvent(
            Strings.decode("", "")
        )
        adFlyweight.show(activity, activity.binding.adContainer, CoinWidgetRewardAdListener(activity))
    }

    /**
     * Loading failed, so no ad is shown and no withdrawal is requested; the hint dialog is closed
     * here instead.
     */
    override fun onFailure() {
        EventReporter.postEvent(
            Strings.decode("", "")
        )
        activity.dismissHintDialog()
        ToastHelper.show(
            "",
            "",
            ToastUtils.instance
        )
    }
}

class CoinWidgetRewardAdListener(val activity: CoinWidgetActivity) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailed(adError: ApiError) {
        activity.dismissHintDialog()

        ToastHelper.show(
            "",
            "",
            ToastUtils.instance
        )
    }

    /**
     * The withdrawal starts only from this report callback, not from onAdShown or onAdClosed,
     * which do nothing.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        EventReporter.logEvent(
            Strings.decode("", "")
        )


        // Withdraw the current item if one is left, otherwise finish
        if (activity.adapter.currentIndex < activity.adapter.items.size) {
            WalletRepository.instance.requestWithdraw(
                activity.adapter.items[activity.adapter.currentIndex],
                RewardWithdrawCallback(activity)
            )

        } else {
            EventReporter.dispatchEvent(
                Strings.decode("", "")
            )

            activity.dismissHintDialog()


            ToastHelper.show(
                "",
                "",
                ToastUtils.instance
            )
        }


    }
}

class RewardWithdrawCallback(val activity: CoinWidgetActivity) : WithdrawCallback {
    /**
     * Receives the withdrawal outcome; any code other than SUCCESS takes the toast path.
     */
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: AdItem) {
        EventReporter.dispatchEvent(
            Strings.decode("", "")
        )


        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {

            activity.dismissHintDialog()

            (activity as FragmentActivity?)?.let {
                // The shown sum is the item's amount divided by the task center's scale, then
                // passed through formatLong(1) and turned into text.
                createCashDialog((withdrawItemData.amount / TaskManagerImpl.instance.getTaskCenter().getScale()).formatLong(1).toString())
                    .show(it.supportFragmentManager, Strings.decode("", ""))
            }


            // Reads the adapter item at currentIndex as it stands when this callback runs, not the
            // withdrawItemData passed in.
            if (activity.adapter.items[activity.adapter.currentIndex].enabled
            ) {
                // For an enabled item, lowers the ad count and then posts
                // LocalTaskCompletedMessage and WalletEmpty, each keyed by its class name.
                WalletRepository.instance.decrementAdCount()

                ServiceManager.instance
                    .get(EventSubscriber::class.java)
                    .post(
                        LocalTaskCompletedMessage::class.java.name,
                        LocalTaskCompletedMessage("", 0), 0
                    )

                ServiceManager.instance
                    .get(EventSubscriber::class.java)
                    .post(
                        WalletEmpty::class.java.name,
                        WalletEmpty(), 0
                    )

            }
        } else {
            EventReporter.dispatchEvent(
                Strings.decode("", "")
            )
            activity.dismissHintDialog()
            ToastHelper.show(
                "",
                "",
                ToastUtils.instance
            )
        }
    }
}
