/*
 * Supplies CreationExtras for ViewModel creation: the given producer's result when one is set,
 * otherwise the activity's default creation extras.
 */
package app.wallet.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 定义一个 ViewModel 创建额外参数的提供者
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, // 提供者方法
    private val activity: ComponentActivity // 组件活动
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
