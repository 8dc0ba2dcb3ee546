/*
 * Reacts to ad callbacks for the home activity: a closed ad dismisses its loading dialog, and a
 * reported ad is run through a string check and may then open the wallet sheet.
 */
package app.wallet.withdraw

import ad.core.AdListener
import ad.core.ParamCheck
import app.error.ApiError

/**
 * 广告加载回调类
 *
 * 处理广告加载和展示的各种状态变化
 * 广告关闭时隐藏加载对话框
 *
 * @property activity 首页Activity引用，用于控制UI显示
 * @property showOnReported 广告上报后是否显示钱包Sheet的标志
 */
internal class AdLoadCallback(
    private val activity: CoinHomeActivity,
    private val showOnReported: Boolean,
) : AdListener {
    override fun onAdShown() {}

    override fun onAdClosed() {
        // Allowing state loss keeps the dismissal from failing after the activity has saved its
        // state.
        activity.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: ApiError) {}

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
        // Whether the sheet opens is fixed at construction by showOnReported, not by the reported
        // values.
        if (showOnReported) activity.showWalletSheet()
    }
}
