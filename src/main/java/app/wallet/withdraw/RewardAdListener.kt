/*
 * Handles events from a shown reward ad. An error closes the hint dialog and shows a toast, while
 * shown and closed events need no action. A reported ad sends a withdraw request for the adapter's
 * current item, or ends the flow when no items remain.
 */
package app.wallet.withdraw

import ad.core.AdEventListener
import ad.core.ParamCheck
import app.error.ApiError
import analytics.EventReporter
import message.Message2
import app.wallet.withdraw.WalletRepository as WithdrawRequests
import app.text2.StringDecoder
import app.permission.ToastUtils

/**
 * 广告事件回调
 */
class RewardAdListener(private val rewardActivity: RewardActivity) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdError(adError: ApiError) {
        rewardActivity.dismissHintDialog()
        ToastUtils.showToast("", "", Message2.instance)
    }

    override fun onAdClosed() {
    }

    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String,
    ) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)

        EventReporter.trackEvent(StringDecoder.decode("", ""))

        // 还有未处理的项时继续处理下一项
        if (rewardActivity.adapter.position < rewardActivity.adapter.items.size) {
            WithdrawRequests.request(
                rewardActivity.adapter.items[rewardActivity.adapter.position],
                WithdrawResultListener(rewardActivity)
            )
        } else {
            EventReporter.logEvent(StringDecoder.decode("", ""))
            rewardActivity.dismissHintDialog()
            ToastUtils.showToast("", "", Message2.instance)
        }
    }
}
