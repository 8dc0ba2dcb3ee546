/*
 * Ad listener for WithdrawFragment: closing the ad dismisses the fragment's walletViewModel, and a
 * reported impression opens the withdraw dialog. With forceShow the dialog always opens. Without
 * it, the dialog opens only when the channel matches and the first wallet config exists with a
 * coin threshold above the current cash flow.
 */
package app.wallet.withdraw

import app.error.ApiError
import ad.core.AdEventListener as AdListener
import ad.core.ParamCheck
import app.text2.StringDecoder as Strings
import app.settings.ChannelManager.channel

class WithdrawFragmentRewardAdListener(val withdrawFragment: WithdrawFragment, val forceShow: Boolean) : AdListener {
    override public fun onAdShown() {
    }

    override public fun onAdClosed() {
        withdrawFragment.walletViewModel.dismissAllowingStateLoss()
    }

    override public fun onAdError(adError: ApiError) {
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
        if (!forceShow) {
            if (channel != Strings.decode("", "")) {
                return
            }
            // Only shown when the configured threshold is above the current cash flow
            val walletConfig = WalletRepository.instance.firstWalletConfig
            // With cash flow 80 against coin 100 the dialog opens, while 100 against 100, or a
            // null config, returns without showing it.
            if (walletConfig == null || WalletRepository.instance.cashFlow.value >= walletConfig.coin) {
                return
            }
        }
        withdrawFragment.showWithdrawDialog()
    }
}
