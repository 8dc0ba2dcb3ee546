/*
 * Handles the result of an ad request made from CoinHomeActivity. On failure it shows a toast and
 * closes the activity's primary dialog. On a loaded ad it closes that dialog and shows the ad in
 * the binding's adContainer. When the shown ad is reported, it checks the report strings, closes
 * the dialog again and shows a hint. It then starts a server task with the report's values and
 * posts a WalletEmpty event.
 */
package app.wallet.withdraw

import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.AdCore.AdStrings
import app.permission.ToastUtils as ErrorReporter
import ad.loader.AdListener
import app.dialog.postEvent
import app.error.ApiError
import app.permission.AdConfig2
import app.permission.instance
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import app.reward.task.ServerTaskParams
import app.money.TaskManagerImpl
import app.text2.StringDecoder

/**
 * 功能：广告加载监听器
 */
class CoinHomeAdShowListener(
    private val coinHome: CoinHomeActivity,
) : AdListener {
    override fun onFailure() {
        ErrorReporter.showToast("", "", AdConfig2.instance)
        coinHome.dismissPrimaryDialog()
    }

    override fun showAd(adFlyweight: AdShowable) {
        // Closed before showing, so the dialog is gone by the time the ad fills adContainer.
        coinHome.dismissPrimaryDialog()
        adFlyweight.show2(coinHome, coinHome.binding.adContainer, object : AdShowCallback {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
            }

            override fun onAdError(adError: ApiError) {
                // A show error only shows a toast, because the dialog was already closed in
                // showAd.
                ErrorReporter.showToast("", "", AdConfig2.instance)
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

                // uuid, adId and requestId are passed to the check among fixed strings. Other
                // report values are not checked here.
                AdStrings.checkStrings(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId,
                )
                coinHome.dismissPrimaryDialog()
                coinHome.showHint(StringDecoder.decode("", ""))
                // ServerTaskParams carries the report's ids, price and activity time. requestId
                // reaches only the string check above, not the task.
                TaskManagerImpl.instance.startTask(
                    StringDecoder.decode("", ""),
                    ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val event = WalletEmpty()
                // The subscriber comes from EventSubscriberFactory on each report. postEvent
                // receives WalletEmpty's class name twice, the new event and 0L.
                val subscriber = EventSubscriberFactory.instance.get(EventSubscriber::class.java)
                val name = WalletEmpty::class.java.name
                postEvent("", "", name, subscriber, name, event, 0L)
            }
        })
    }
}
