/*
 * Watches for an activity becoming available, and asks the wallet dialog fragment to request a
 * widget pin whenever WalletRepository reports auto-config as not enabled.
 */
package app.wallet.withdraw

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.config.ActivityAvailableListener

/**
 * Activity可用回调
 *
 * 职责：
 * - 在Activity可用时检查配置状态
 * - 未启用时请求添加小部件
 */
class ActivityPermissionCallback(val walletDialogFragment: WalletDialogFragment) :
    ActivityAvailableListener {

    /**
     * Activity可用回调
     *
     * 检查逻辑：
     * - 检查是否已启用自动配置
     * - 如果未启用，则请求用户添加小部件
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityAvailable(activity: FragmentActivity) {
        // The check runs on every callback, so each repeated availability event can trigger
        // another pin request.
        if (WalletRepository.Companion
                .isAutoConfigEnabled().not()
        ) walletDialogFragment.requestPinWidget()
    }
}
