/*
 * Suspend callable that builds a coin task dialog for the given coin count and hands it, with the
 * activity's fragment manager, to the ad dialog helper for display.
 */
package app.wallet.withdraw

import ads.dialog.AdDialogHelper
import com.obnelia.mobile.ui.core.createCoinTaskDialog

/**
 * 协程类：处理金币显示请求
 *
 * 负责：
 * - 创建金币任务对话框
 * - 显示对话框
 */
internal class ShowCoinsCoroutine(
    private val coinNum: Int,
    private val activity: CoinHomeActivity
) {
    suspend operator fun invoke() {
        val dialog = createCoinTaskDialog(coinNum)
        val manager = activity.supportFragmentManager
        AdDialogHelper.showDialog("", "", manager, "", "", dialog, manager)
    }
}
