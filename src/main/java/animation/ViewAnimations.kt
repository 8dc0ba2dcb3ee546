/*
 * Builds property animations for views: repeating scale pulses for button groups, a dialog
 * entrance that scales and fades, hand and wave hint motions, a keyframed wobble and an alpha
 * blink. Most factories create a float ValueAnimator and attach an update listener that copies
 * animatedValue into scale, alpha or translation through the apply and scale helpers. The OnUpdate
 * wrappers forward to those same helpers. Factories only configure; the caller starts the returned
 * animator, and startUntilDestroyed ties it to a lifecycle so that destroying the owner cancels
 * it.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Scale pulse for buttons. */
fun createPulseAnimator(vararg buttonViews: View): Animator =
    ValueAnimator.ofFloat(1.0f, 1.05f).apply {
        // On each frame every view gets the same value, from 1.0 up to 1.05; REVERSE and INFINITE
        // then run it back down, so each direction lasts 600 ms and one full cycle lasts 1200 ms.
        addUpdateListener { scaleButtons(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }

/**
 * Both translations get the same value, so the view moves along a diagonal, not along one axis.
 */
fun translateOnUpdate(view: View, animator: ValueAnimator) {
    applyTranslationBoth(view, animator)
}

fun scaleButtonsOnUpdate(views: Array<out View>, animator: ValueAnimator) {
    applyButtonsScale(views, animator)
}

fun settleButtonsOnUpdate(views: Array<out View>, animator: ValueAnimator) {
    applyButtonsSettle(views, animator)
}

fun scaleViewOnUpdate(view: View, animator: ValueAnimator) {
    applyScale(view, animator)
}

fun fadeScaleOnUpdate(view: View, animator: ValueAnimator) {
    applyScaleAndAlpha(view, animator)
}

/** Repeating shrink pulse for buttons. */
fun createButtonsAnimator(vararg buttonViews: View): Animator =
    ValueAnimator.ofFloat(1.0f, 0.9f).apply {
        // The views shrink to 90% and grow back, 350 ms each way, without end.
        addUpdateListener { applyButtonScale(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

fun translateWithAnimator(view: View, animator: ValueAnimator) {
    applyTranslation(view, animator)
}

fun pulseButtonsOnUpdate(views: Array<out View>, animator: ValueAnimator) {
    applyButtonScale(views, animator)
}

/** The entrance animation of the receiver, as app.dialog.RewardDialogFragment starts it. */
@JvmName("createDialogEnterAnimatorOf")
fun View.createDialogEnterAnimator(): Animator = createDialogEnterAnimator(this)

/** Dialog entrance animation (scale + alpha). */
fun createDialogEnterAnimator(dialogView: View): Animator =
    ValueAnimator.ofFloat(0.3f, 1.0f).apply {
        // Scale and alpha share one value, so the view starts at 30% size and 30% opacity; the
        // OvershootInterpolator carries the value past 1.0 for a moment before it settles, so the
        // view briefly grows larger than full size.
        addUpdateListener { applyScaleAndAlpha(dialogView, it) }
        interpolator = OvershootInterpolator()
        duration = 300L
    }

fun shrinkButtonsOnUpdate(views: Array<out View>, animator: ValueAnimator) {
    scaleButtons(views, animator)
}

/** Hand movement played together with a pulsing wave scale. */
fun createWaveAnimator(handView: View, waveView: View): AnimatorSet {
    // The wave shrinks to nothing and grows back, 350 ms each way.
    val waveScaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
        addUpdateListener { applyScale(waveView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    // With a single value, ofFloat treats it as the end value, so the hand runs from 0 to 50 on
    // both axes and back.
    val handMoveAnimator = ValueAnimator.ofFloat(50.0f).apply {
        addUpdateListener { applyTranslation(handView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    return AnimatorSet().apply {
        // with() starts both children together; both use 350 ms and REVERSE, so the hand and the
        // wave stay in step, and because both are INFINITE the set never ends on its own.
        play(handMoveAnimator).with(waveScaleAnimator)
    }
}

/** Bounce animation for buttons. */
fun createBounceAnimator(vararg buttonViews: View): Animator =
    ValueAnimator.ofFloat(1.0f, 1.1f).apply {
        addUpdateListener { applyButtonsScale(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450L
    }

/** The form RewardActivity calls with the views in an array. */
@JvmName("createBounceAnimatorOf")
fun createBounceAnimator(buttonViews: Array<View>): Animator = createBounceAnimator(*buttonViews)

/** Shake animation: scale keyframes combined with a rotation wobble. */
fun createWobbleAnimator(
    view: View,
    scaleSmall: Float,
    scaleLarge: Float,
    shakeDegrees: Float,
    duration: Long
): Animator {
    // Scale starts at 1, dips to scaleSmall at a quarter of the duration, rises to scaleLarge at
    // half, holds there until three quarters, and is back at 1 at the end; with duration 1000 the
    // dip falls at 250 ms.
    val scaleXHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )
    val scaleYHolder = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )
    // The sign flips every tenth of the duration, and the first and last frames are 0 so the view
    // ends upright; with shakeDegrees 5 and duration 1000 it reads -5 at 100 ms, +5 at 200 ms, and
    // so on.
    val rotValues = arrayOf(
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.1f, -shakeDegrees),
        Keyframe.ofFloat(0.2f, shakeDegrees),
        Keyframe.ofFloat(0.3f, -shakeDegrees),
        Keyframe.ofFloat(0.4f, shakeDegrees),
        Keyframe.ofFloat(0.5f, -shakeDegrees),
        Keyframe.ofFloat(0.6f, shakeDegrees),
        Keyframe.ofFloat(0.7f, -shakeDegrees),
        Keyframe.ofFloat(0.8f, shakeDegrees),
        Keyframe.ofFloat(0.9f, -shakeDegrees),
        Keyframe.ofFloat(1f, 0f)
    )
    val rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, *rotValues)

    // One ObjectAnimator drives all three holders on a single timeline; no repeatCount is set, so
    // the wobble plays once.
    return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, rotationHolder)
        .also {
            it.duration = duration
        }
}

fun scaleButtons(views: Array<out View>, animator: ValueAnimator) {
    // The cast holds only for animators built with ofFloat; an int-valued animator would throw
    // ClassCastException here.
    val scale = animator.animatedValue as Float
    for (v in views) {
        v.scaleX = scale
        v.scaleY = scale
    }
}

fun createButtonAnimator(vararg buttonViews: View): Animator =
    ValueAnimator.ofFloat(1.1f, 1.0f).apply {
        addUpdateListener { applyButtonsSettle(buttonViews, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }

fun applyButtonScale(views: Array<out View>, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    for (v in views) {
        v.scaleX = scale
        v.scaleY = scale
    }
}

fun createHandRotateAnimator(handView: View): AnimatorSet {
    // The hand moves from 0 to 40 on both axes and back, 600 ms each way.
    val handMoveAnimator = ValueAnimator.ofFloat(40.0f).apply {
        addUpdateListener { applyTranslationBoth(handView, it) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }

    return AnimatorSet().apply {
        // The set holds this one animator only.
        play(handMoveAnimator)
    }
}

fun applyButtonsScale(views: Array<out View>, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    for (v in views) {
        v.scaleX = scale
        v.scaleY = scale
    }
}

fun applyButtonsSettle(views: Array<out View>, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    for (v in views) {
        v.scaleX = scale
        v.scaleY = scale
    }
}

/**
 * Alpha takes the scale value too, so a scale of 0.3 also means 30% opacity.
 */
fun applyScaleAndAlpha(view: View, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
    view.alpha = scale
}

fun applyScale(view: View, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

fun applyTranslation(view: View, animator: ValueAnimator) {
    val pos = animator.animatedValue as Float
    view.translationX = pos
    view.translationY = pos
}

fun applyTranslationBoth(view: View, animator: ValueAnimator) {
    val pos = animator.animatedValue as Float
    view.translationX = pos
    view.translationY = pos
}

/** Blinking (fading in and out) button or icon. */
fun createBlinkAnimator(view: View): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.4f).apply {
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 500L
    }

/** Starts an endless animation that stops when [owner] (its dialog, fragment or screen) is destroyed. */
fun Animator.startUntilDestroyed(owner: LifecycleOwner) {
    // An observer added to a destroyed lifecycle receives no onDestroy, so starting now would
    // leave an endless animation that nothing cancels.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Here cancel() is called on the receiving Animator, not on the owner.
        override fun onDestroy(owner: LifecycleOwner) = cancel()
    })
    start()
}
