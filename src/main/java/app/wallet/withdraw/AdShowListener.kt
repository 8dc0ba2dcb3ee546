/*
 * Handles the ad loader's outcome for a RewardActivity: success records an event and shows the ad
 * in the activity's container with a RewardAdListener attached, while failure ends the wait.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import analytics.EventReporter
import message.Message2
import app.text2.StringDecoder
import app.permission.ToastUtils

/**
 * 广告展示监听
 */
class AdShowListener(private val rewardActivity: RewardActivity) : AdListener {
    override fun showAd(ad: AdShowable) {
        EventReporter.recordEvent(StringDecoder.decode("", ""))

        // 在广告容器中展示广告
        ad.show2(rewardActivity, rewardActivity.binding.adContainer, RewardAdListener(rewardActivity))
    }

    override fun onFailure() {
        EventReporter.recordEvent(StringDecoder.decode("", ""))
        // Nothing else on this path closes the hint dialog, since no ad was shown.
        rewardActivity.dismissHintDialog()
        ToastUtils.showToast("", "", Message2.instance)
    }
}
