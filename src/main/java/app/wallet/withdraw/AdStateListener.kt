package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import analytics.MessageUtils.EventReporter
import app.analytics.events.ErrorReporter.ToastHelper
import app.permission.AdConfig2.ToastUtils
import app.text2.StringDecoder

class AdStateListener(private val fragment: WalletDialogFragment) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        EventReporter.logAdLoad(StringDecoder.decode("", ""))
        adFlyweight.show2(fragment.requireActivity(), fragment.bindingOf.adContainer, AdLoadCallback(fragment))
    }

    override fun onFailure() {
        EventReporter.logAdLoad(StringDecoder.decode("", ""))
        fragment.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }
}
