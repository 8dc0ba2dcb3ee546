package app.ads.overlay

import android.animation.ObjectAnimator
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
    delay(100)
    dialog.binding.panelView.show()
    delay(50)
    first.start()
    second.start()
    delay(50)
    third.start()
}
