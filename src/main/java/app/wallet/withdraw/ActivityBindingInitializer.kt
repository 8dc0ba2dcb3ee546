/*
 * Builds the activity's view binding on demand: each invocation inflates ActivityBinding with the
 * activity's own layout inflater and returns a fresh binding.
 */
package app.wallet.withdraw

import databinding.ActivityBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class ActivityBindingInitializer(
    private val activity: AppCompatActivity
) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return ActivityBinding.inflate(layoutInflater)
    }
}
