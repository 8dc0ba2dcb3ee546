/*
 * Shows a full-screen dialog with no dimming that plays one animation below the status bar and
 * then closes itself. setupViews places the animation view, sets up playback and attaches an end
 * listener before starting the animation. onResume makes the status bar transparent each time the
 * dialog returns to the foreground.
 */
package ads.dialog

import ads.dialog.databinding.HomeDialogBinding
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.BaseViewBindingDialogFragment
import app.permission.WindowHelper
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class HomeDialogFragment : BaseViewBindingDialogFragment<HomeDialogBinding>() {

    override fun setupViews() {
        binding.animationView.apply {
            // The top margin is the status bar height plus the home_anim_margin_top dimension,
            // truncated to Int. For example, 24.0 + 16.5 gives 40. The cast throws unless the
            // view's parent supplies FrameLayout params.
            layoutParams.let {
                (it as FrameLayout.LayoutParams).setMargins(
                    0,
                    (WindowHelper.getStatusBarHeight(requireContext()) + this@HomeDialogFragment.resources.getDimension(
                        R.dimen.home_anim_margin_top
                    )).toInt(),
                    0,
                    0
                )
            }

            setAnimation(StringDecoder.decode("", ""))
            imageAssetsFolder = StringDecoder.decode("", "")
            // A repeat count of 0 plays the animation once, so onAnimationEnd fires and the dialog
            // closes.
            repeatCount = 0
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Unlike dismiss, this does not throw if the host state was already saved when
                    // the animation ends.
                    dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Playback starts only after the listener is attached, so the end callback cannot be
            // missed.
            playAnimation()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HomeDialogBinding {
        return HomeDialogBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.run {
            setTransparentStatusBar(requireActivity(), true)
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * Width and height are MATCH_PARENT, and a dim amount of 0 leaves the content behind
     * undarkened.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f
}
