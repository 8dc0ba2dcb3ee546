/*
 * Makes a button repeatedly scale itself in a pulse, using AnimatorSets that are built on the
 * first playPulse and then reused. Each playPulse that actually starts the primary set schedules a
 * Handler message, and that message calls playPulse again after a base delay plus zoomInterval, so
 * the cycle repeats. In style 2, an end listener on the primary set also posts a follow-up pulse,
 * alternating between replaying the primary set and a secondary set with slightly different
 * keyframes. stopPulse removes the pending message and cancels the primary set.
 */
package EeeEeee7980

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.text2.StringDecoder

class PulseButton : AppCompatButton {
    /**
     * A non-null value marks the animations as configured, so later setUseStyle2 calls don't
     * rebuild them.
     */
    private var primarySet: AnimatorSet? = null
    private var secondarySet: AnimatorSet? = null
    /**
     * In style 2, flipped at each primary end: false posts the primary again, true posts the
     * secondary.
     */
    private var alternate: Boolean = false
    /**
     * With the default, a style-1 cycle is 2000 + 2500 = 4500 ms between playPulse calls.
     */
    private var zoomInterval = 2500L
    /**
     * Read only when primarySet is first built.
     */
    private var style2Enabled = false

    /**
     * A null context fails with a NullPointerException at the !! before the superclass runs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    fun setUseStyle2(useStyle2: Boolean) {
        this.style2Enabled = useStyle2
    }

    fun changeZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    /**
     * Any message re-enters playPulse, which forms the repeating loop; the no-argument Handler
     * binds to the constructing thread's Looper.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            playPulse()
        }
    }

    fun playPulse() {
        if (primarySet == null) {
            if (style2Enabled) {
                val animationX = ObjectAnimator.ofFloat(
                    this,
                    StringDecoder.decode("", ""),
                    *floatArrayOf(1.0f, 1.1f, 0.97f, 1.02f, 1.0f)
                )
                val animationY = ObjectAnimator.ofFloat(
                    this,
                    StringDecoder.decode("", ""),
                    *floatArrayOf(1.0f, 1.1f, 0.97f, 1.02f, 1.0f)
                )
                animationX.interpolator = LinearInterpolator()
                animationY.interpolator = LinearInterpolator()
                primarySet = AnimatorSet()
                primarySet!!.playTogether(animationX, animationY)
                // The set's duration overrides the duration of each child animator.
                primarySet!!.duration = 500
                primarySet!!.addListener(object : AnimatorListenerAdapter() {
                    // Timeline from one start: the primary runs 500 ms, waits 150 ms and replays
                    // until 1150 ms, then after a 200 ms gap the secondary runs until 1950 ms. The
                    // secondary has no listener, so the chain stops there until the handler calls
                    // playPulse again.
                    override fun onAnimationEnd(animation: Animator) {
                        val animationX2: Animator
                        val animationY2: Animator
                        if (secondarySet == null) {
                            animationX2 = ObjectAnimator.ofFloat(
                                this@PulseButton, StringDecoder.decode("", ""),
                                *floatArrayOf(1f, 1.08f, 0.97f, 1.025f, 1f)
                            )
                            animationY2 = ObjectAnimator.ofFloat(
                                this@PulseButton, StringDecoder.decode("", ""),
                                *floatArrayOf(1f, 1.08f, 0.97f, 1.025f, 1f)
                            )
                            animationX2.interpolator = LinearInterpolator()
                            animationY2.interpolator = LinearInterpolator()
                            secondarySet = AnimatorSet()
                            secondarySet!!.playTogether(animationX2, animationY2)
                            secondarySet!!.duration = 600
                        }
                        // Alternate between the primary and the secondary pulse
                        if (alternate) {
                            alternate = false
                            handler.postDelayed(Runnable {
                                secondarySet!!.start()
                            }, 200L)
                        } else {
                            handler.postDelayed(Runnable {
                                primarySet!!.start()
                            }, 150L)
                            alternate = true
                        }
                    }
                })
            } else {
                val animationX3 = ObjectAnimator.ofFloat(
                    this, StringDecoder.decode("", ""),
                    *floatArrayOf(1f, 1.15f, 1f)
                )
                val animationY3 = ObjectAnimator.ofFloat(
                    this, StringDecoder.decode("", ""),
                    *floatArrayOf(1f, 1.15f, 1f)
                )
                // A repeatCount of 1 plays each scale up and down twice, so with 1000 ms per run
                // the set lasts 2000 ms, matching the base delay below.
                animationX3.repeatCount = 1
                animationY3.repeatCount = 1
                primarySet = AnimatorSet()
                primarySet!!.interpolator = LinearInterpolator()
                primarySet!!.playTogether(animationX3, animationY3)
                primarySet!!.duration = 1000
            }
        }
        // Skipping an already running set keeps repeated calls from stacking, and the next message
        // is only scheduled when a start happens.
        if (!primarySet!!.isStarted) {
            primarySet!!.start()
            // For example, style 2 with the default interval schedules the next call 1450 + 2500 =
            // 3950 ms after this start.
            handler.sendEmptyMessageDelayed(
                0,
                (if (style2Enabled) 1450 else 2000).toLong() + this.zoomInterval
            )
        }
    }

    fun stopPulse() {
        // Removing the pending what-0 message ends the playPulse loop before the running set is
        // cancelled.
        handler.removeMessages(0)
        if (primarySet != null && primarySet!!.isStarted) {
            primarySet!!.cancel()
        }
    }
}
