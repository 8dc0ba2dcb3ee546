package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.config.BaseScreenActivity
import cipher.StringCipher
import app.permission.ToastUtils as ToastDefaults

class CoinHomeActivity : BaseScreenActivity() {

    class AdHostCallback(
        val activity: CoinHomeActivity
    ) : AdListener {

        override fun showAd(adFlyweight: AdShowable) {
            EventReporter.logEvent(StringCipher.decode("", ""))
            adFlyweight.showInContainer(activity, activity.binding.container, WithdrawAdListener(activity))
        }

        override fun onFailure() {
            EventReporter.logEvent(StringCipher.decode("", ""))
            activity.dismissHintDialog()
            ToastHelper.show("", "", ToastDefaults)
        }
    }
}
