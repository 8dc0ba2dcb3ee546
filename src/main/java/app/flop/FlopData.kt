package app.flop

import android.animation.Animator

internal data class FlopData(
        var flopped: Boolean,
        var flopAnimStatus: FlopState,
        var flopAnim: Animator? = null) {
}
