/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, reading it at call time
 * rather than at construction.
 */
package app.wallet.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 定义一个 ViewModel 提供者的类
class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
