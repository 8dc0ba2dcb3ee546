/*
 * Returns the activity's default ViewModel factory each time it is invoked, so the lookup happens
 * at call time.
 */
package app.wallet.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
