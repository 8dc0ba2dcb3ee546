/*
 * Supplies the activity's default ViewModel factory when invoked, reading it at call time rather
 * than when this object is constructed.
 */
package app.wallet.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
