/*
 * Shows a loaded ad inside the withdrawal fragment and hands control back to it when the ad ends.
 * Once an ad loads, the event is logged and the ad is shown in the fragment's ad container. A
 * close, a display error or a load failure each ends in the fragment's callCloseDismiss.
 */
package app.wallet.withdraw

import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import app.permission.ToastUtils
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper

class AdCallback(private val fragment: CoinWithdrawFragment): AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        EventReporter.logEvent(Strings.decode("", ""))
        // requireActivity throws if the fragment is no longer attached when the load finishes.
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.adContainer,
            object : AdShowListener {
                override fun onAdClose() {
                    fragment.callCloseDismiss()
                }

                override fun onAdError(errorMsg: String) {
                    fragment.callCloseDismiss()
                }

                // The remaining events are ignored, so a skip or a reward alone does not call
                // callCloseDismiss.
                override fun onAdShow(adType: AdSlotManager.AdType) {}
                override fun onSkip() {}
                override fun onAdClick(adType: AdSlotManager.AdType) {}
                override fun onAdExposure(adType: AdSlotManager.AdType) {}
                override fun onReward() {}
                override fun onVideoStart(adType: AdSlotManager.AdType) {}
                override fun onVideoComplete(adType: AdSlotManager.AdType) {}
                override fun onAdRequest(adType: AdSlotManager.AdType) {}
            }
        )
    }

    /**
     * A failed load takes the same callCloseDismiss exit as a closed ad, then shows a toast.
     */
    override fun onLoadFailed() {
        EventReporter.logEvent(Strings.decode("", ""))
        fragment.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }
}
