/*
 * Inflates a new DialogCashBinding from the activity's layout inflater on each invoke and returns
 * it as a plain ViewBinding.
 */
package app.wallet.withdraw

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.DialogCashBinding

class ViewBindingInitializer(private val activity: AppCompatActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DialogCashBinding.inflate(activity.layoutInflater)
    }
}
