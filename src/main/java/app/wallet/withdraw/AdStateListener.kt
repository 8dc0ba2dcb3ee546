/*
 * Handles the result of loading an ad for a wallet dialog. A loaded ad is shown in the fragment's
 * ad container. A failed load closes the dialog and shows a toast.
 */
package app.wallet.withdraw

import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils
import ad.core.AdShowable
import ad.loader.AdListener
import app.text2.StringDecoder

class AdStateListener(private val fragment: WalletDialogFragment) : AdListener {
    override fun onAdLoaded(adFlyweight: AdShowable) {
        EventReporter.logAdLoad(StringDecoder.decode("", ""))
        // The callback gets the same fragment, so the ad's later events act on this dialog.
        adFlyweight.show2(fragment.requireActivity(), fragment.binding.adContainer, WalletDialogAdLoadCallback(fragment))
    }

    override fun onFailure() {
        EventReporter.logAdLoad(StringDecoder.decode("", ""))
        fragment.callCloseDismiss()
        ToastHelper.show("", "", ToastUtils)
    }
}
