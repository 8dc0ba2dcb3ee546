/*
 * Adds a nullable reward listener to the ViewBinding dialog base class; subclasses read
 * rewardListener, and callers assign it directly or through setOnRewardListener.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import app.config.BaseViewBindingDialogFragment

/**
 * 自定义带有绑定类的对话框Fragment基类
 * 该类继承自BaseViewBindingDialogFragment，用于创建带有ViewBinding的对话框（并提供奖励机制）
 * 注意：类型参数VB代表视图绑定类的类型，ViewBinding是所有视图绑定类的父类
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {
    // 奖励监听器，用于通知奖励事件
    var rewardListener: RewardListener? = null

    fun setOnRewardListener(onRewardListener: RewardListener?) {
        rewardListener = onRewardListener
    }
}
