/*
 * Gives the animation-view methods in use a second name each; every function passes its argument
 * through unchanged and returns what the view method returns.
 */
package app.checkin

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

// The check-in dialogs call the animation view's methods under these names.
fun LottieAnimationView.BooB329ooo(folder: String) = setImageAssetsFolder(folder)
fun LottieAnimationView.Baaa2281Baa(assetName: String) = setAnimation(assetName)
fun LottieAnimationView.A7nnnnn49A(listener: Animator.AnimatorListener) = addAnimatorListener(listener)
fun LottieAnimationView.B254eeee0Be() = playAnimation()
fun LottieAnimationView.AAuu3uuu8() = cancelAnimation()
