/*
 * Inflates a new CoinWidgetBinding from the activity's layout inflater on each call and returns it
 * as a plain ViewBinding.
 */
package app.wallet.withdraw

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.databinding.CoinWidgetBinding as LoadingBindings

class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return LoadingBindings.inflate(activity.layoutInflater)
    }
}
