/*
 * Shows a "+N" TextView centred in the container and moves it up by half the container's height
 * while it fades out over 800 ms. It then removes the bubble and calls onEnd.
 */
package app.wallet.withdraw

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** The coin bubble WithdrawFragment shows for coins earned: it rises and fades out of its container, then is removed. */
object BubbleAnimatedView {
    fun animateBubbleRemoval(activity: Activity, container: ViewGroup, coinNum: Int, onEnd: () -> Unit) {
        val bubble = TextView(activity).apply { text = "+$coinNum" }
        // Centre gravity takes effect only when the container lays out children as a FrameLayout
        // does.
        container.addView(bubble, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        // A 600 px tall container moves the bubble 300 px up. withEndAction runs only if the
        // animation ends normally, so a cancelled animation skips both the removal and onEnd.
        bubble.animate().translationY(-container.height / 2f).alpha(0f).setDuration(800L).withEndAction {
            container.removeView(bubble)
            onEnd()
        }.start()
    }
}
