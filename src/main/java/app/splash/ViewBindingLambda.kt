/*
 * Inflates a ScreenBinding from the activity's layout inflater each time it is invoked and returns
 * it as a plain ViewBinding.
 */
package app.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ScreenBinding as ViewBindingFactory

internal class ViewBindingLambda(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = ViewBindingFactory.inflate(this.activity.layoutInflater)
}
