/*
 * Makes an image view that follows a finger within its parent's bounds and, on release, glides to
 * the nearer side edge. ACTION_DOWN records the raw touch point and the parent's size. ACTION_MOVE
 * shifts x and y by the raw delta since the last event, clamped to the parent. ACTION_UP calls
 * snapToEdge unless the view already rests at an edge. isDragging and the stored parent size link
 * these steps.
 */
package EeeEeee7980

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.text2.StringDecoder
import kotlin.math.sqrt

class DraggableImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * These hold the last raw screen coordinates seen, so each move applies only the delta since
     * the previous event.
     */
    var lastRawX: Int = 0
    var lastRawY: Int = 0

    var isDragging: Boolean = false
    var parentWidth: Int = 0
    var parentHeight: Int = 0

    // True when not dragging and resting against the left or right edge of the parent.
    fun isAtEdge(): Boolean {
        return !isDragging && (x == 0f || x == (parentWidth - width).toFloat())
    }

    /**
     * The side is chosen by comparing rawX, the finger's screen x, with half the parent width. For
     * example, with parentWidth 1080, width 200 and x 500, a release at rawX 600 animates xBy(380)
     * to end at x 880, while rawX 400 animates from the current x back to 0. Both animations take
     * 500 ms with deceleration.
     */
    fun snapToEdge(rawX: Int) {
        if (rawX >= parentWidth / 2) {
            this@DraggableImageView.animate()
                .apply {
                    interpolator = DecelerateInterpolator()
                    duration = 500
                }
                .xBy(parentWidth - width - x)
                .start()
        } else {
            ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), x, 0f).apply {
                interpolator = DecelerateInterpolator()
                duration = 500
                start()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.also {
            val rawX = it.rawX.toInt()
            val rawY = it.rawY.toInt()
            when (it.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    isDragging = false
                    // This keeps ancestors such as scrolling containers from taking over the
                    // gesture mid-drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastRawX = rawX
                    lastRawY = rawY

                    parent?.let { prnt ->
                        (prnt as ViewGroup).also {
                            parentHeight = it.height
                            parentWidth = it.width
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Dragging needs a measured parent; a parent size of 0 leaves the view where
                    // it is.
                    isDragging = parentHeight > 0.2f && parentWidth > 0.2f
                    if (isDragging) {
                        val dx = rawX - lastRawX
                        val dy = rawY - lastRawY
                        val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                        // A zero-length move does not count as dragging, so isAtEdge can still
                        // report true.
                        if (distance == 0) isDragging = false
                        if (isDragging) {
                            var left = x + dx
                            var top = y + dy
                            // This is the horizontal clamp; for example, parentWidth 1080 and
                            // width 200 keep left within 0 to 880.
                            if (left < 0f) {
                                left = .0f
                            } else if (left > parentWidth - width) {
                                left = (parentWidth - width).toFloat()
                            }
                            if (y < 0f) {
                                top = .0f
                            } else if (y + height > parentHeight) {
                                top = (parentHeight - height).toFloat()
                            }
                            x = left
                            y = top
                            lastRawX = rawX
                            lastRawY = rawY
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!this.isAtEdge()) {
                        isPressed = false
                        snapToEdge(rawX)
                    }
                }
            }
        }
        // The view consumes the event itself unless it rests at an edge, in which case the default
        // image view handling, such as click handling, runs.
        return !isAtEdge() || super.onTouchEvent(event)
    }
}
