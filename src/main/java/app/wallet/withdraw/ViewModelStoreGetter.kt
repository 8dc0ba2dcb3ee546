/*
 * Reads the activity's ViewModelStore at invocation time, so callers get the store the activity
 * holds then.
 */
package app.wallet.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
