package app.wallet.withdraw

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.wallet.withdraw.LoadingBindings

class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return LoadingBindings.inflate(activity.layoutInflater)
    }
}
