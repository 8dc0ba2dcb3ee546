package app.wallet.withdraw

import adcore.AdCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import app.error.ApiError
import ad.loader.AdListener
import analytics.EventReporter
import app.text2.StringDecoder
import app.permission.ToastUtils
import toastkit.ToastStyle

internal class AdLoaderListener(private val fragment: WithdrawFragment) : AdListener {
        override fun showAd(adFlyweight: AdShowable) {
            EventReporter.reportAdLoad(StringDecoder.decode("", ""))
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                object : AdCallback {
                    override fun onAdShown() {}
                    override fun onAdClosed() {}
                    override fun onAdError(adError: ApiError) {
                        fragment.callCloseDismiss()
                        ToastUtils.showErrorToast(
                            "",
                            "",
                            ToastStyle
                        )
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
                        EventReporter.reportAdReported(StringDecoder.decode("", ""))
                        val id1 = fragment.getItemAdapter().selectedPosition
                        if (id1 < fragment.getItemAdapter().items.size) {
                            // No selection yet falls back to the first item
                            WalletRepository.instance.withdraw(
                                fragment.getItemAdapter().items[if (fragment.getItemAdapter().selectedPosition == -1) 0 else fragment.getItemAdapter().selectedPosition],
                                WithdrawFragmentResultListener(fragment)
                            )

                            return
                        }
                        EventReporter.reportNoAd(StringDecoder.decode("", ""))
                        fragment.callCloseDismiss()
                        ToastUtils.showErrorToast("", "", ToastStyle)
                    }
                })
        }

        override fun onFailure() {
            EventReporter.reportAdLoad(StringDecoder.decode("", ""))
            fragment.callCloseDismiss()
            ToastUtils.showErrorToast("", "", ToastStyle)
        }
    }
