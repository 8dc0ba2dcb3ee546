/*
 * Shows a full-screen dialog whose image spins continuously. setupViews passes the binding's
 * spinner to startRotation. That method builds a linear, endlessly repeating ObjectAnimator that
 * goes from 0 to 360 and starts it through startUntilDestroyed with this fragment as the owner.
 * Showing first removes any earlier attachment, and any exception raised while showing is
 * swallowed.
 */
package app.progress2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import CashDialogBindings.SpinnerDialogBinding

class SpinnerDialogFragment : BaseViewBindingDialogFragment<SpinnerDialogBinding>() {
    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun getHeight(): Int {
        return LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return LayoutParams.MATCH_PARENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerDialogBinding =
        SpinnerDialogBinding.inflate(
            requireContext().getSystemService(Strings.decrypt("", "")) as LayoutInflater,
            container,
            false
        )

    override fun setupViews() {
        // Runs each time the views are set up, and each run builds a new animator.
        startRotation(binding.spinner)

    }

    // Spins the image endlessly, one full turn every 800 ms.
    fun startRotation(image: ImageView) {
        val rotation = ObjectAnimator.ofFloat(image, Strings.decrypt("", ""), 0f, 360f)
        rotation.duration = 800
        // Linear timing keeps the speed even, so there is no easing at the ends of a turn when it
        // restarts.
        rotation.interpolator = LinearInterpolator()
        // INFINITE repeats in the default restart mode, jumping from 360 back to 0, which matches
        // the starting angle of a full turn.
        rotation.repeatCount = ObjectAnimator.INFINITE
        // Started through the helper with this fragment as the owner rather than through a plain
        // start call.
        rotation.startUntilDestroyed(this)
    }

    // Removes an earlier attachment of this fragment before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            // If the commit or show throws, the error is dropped silently and the spinner is not
            // shown.
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

}
