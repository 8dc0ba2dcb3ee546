/*
 * Only the two named play methods load an asset, calling setAnimation before playAnimation. The
 * others replay whatever animation was set last, and addListener forwards to addAnimatorListener.
 */
package app.ads.overlay

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The claim dialog's Lottie view: loads an animation from the assets by name and plays it. */
class LottieRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    /** Loads the animation at [assetName] and plays it once. */
    fun playLottieAnimation(assetName: String) {
        setAnimation(assetName)
        playAnimation()
    }

    /** The same for the view's top animation. */
    fun playLottieTopAnimation(assetName: String) = playLottieAnimation(assetName)

    fun startLottieAnimation() = playAnimation()

    fun playRewardAnimation() = playAnimation()

    fun addListener(listener: android.animation.Animator.AnimatorListener) = addAnimatorListener(listener)
}
