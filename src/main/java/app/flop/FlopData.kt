/*
 * Mutable holder for an item's flopped flag, FlopState and an optional Animator, which defaults to
 * null.
 */
package app.flop

import android.animation.Animator

data class FlopData(
        var flopped: Boolean,
        var flopAnimStatus: FlopState,
        var flopAnim: Animator? = null) {
}
