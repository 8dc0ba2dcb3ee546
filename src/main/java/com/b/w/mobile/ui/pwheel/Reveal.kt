/*
 * Starts the reveal at once, and only on views that are attached.
 */
package com.b.w.mobile.ui.pwheel

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

/** Shows the spin's result with a circular reveal from the view's middle. */
fun View.reveal() {
    if (!isAttachedToWindow) return
    // The end radius reaches the corners: a 200 by 100 view gives about 111.8.
    ViewAnimationUtils.createCircularReveal(this, width / 2, height / 2, 0f, hypot(width / 2f, height / 2f)).start()
}
