/*
 * Helpers for AdDialog's reveal. The typealiases name AdOverlayDialog's chain listeners. The
 * suspend functions run timed steps and must be launched in a coroutine scope, so their delays
 * wait without blocking.
 */
package app.ads.overlay

import android.animation.ObjectAnimator
import app.money.TaskManagerImpl
import app.permission.show
import kotlinx.coroutines.delay

/** The novice dialog's animator chains: each starts its two animators when the watched one ends. */
typealias PairedAnimatorListener = AdOverlayDialog.FirstChainEndListener
typealias ChainedAnimatorListener = AdOverlayDialog.SecondChainEndListener
typealias SequenceAnimatorListener = AdOverlayDialog.ThirdChainEndListener

/** Reveals the panel as AdOverlayDialog reveals its content: the panel's two animators, then the third. */
internal suspend fun RevealAnimationCoroutine(
    dialog: AdDialog,
    first: ObjectAnimator,
    second: ObjectAnimator,
    third: ObjectAnimator
) {
    // Timeline from launch: the panel is shown at 100 ms, the first two animators start together
    // at 150 ms, and the third starts at 200 ms.
    delay(100)
    dialog.binding.panelView.show()
    delay(50)
    first.start()
    second.start()
    delay(50)
    third.start()
}

/** Shortly after the coin starts turning, plays the dialog's progress animation; its end listener hides it again. */
internal suspend fun DelayedRefreshCoroutine(dialog: AdDialog) {
    // The view is shown first and then played, so the animation starts on a visible view; hiding
    // it again is left to its end listener, not to this function.
    delay(100)
    AdDialog.bindingOf(dialog).progressView.show()
    AdDialog.bindingOf(dialog).progressView.playAnimation()
}

/** Completes the novice task once its reward is claimed, as the other claim dialogs do before the start step. */
internal fun ShowDialogCoroutine() = TaskManagerImpl.completeTask(true)
