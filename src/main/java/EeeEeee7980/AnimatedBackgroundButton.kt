/*
 * Button whose background drawable follows its enabled and pressed condition through numeric
 * animation states. Every constructor runs setupStyle, which installs the drawable and picks state
 * 1 when enabled or 3 when disabled. Touch events, setEnabled and setVisibility then update that
 * state. The animation itself runs only after startAnimation, and disabling or hiding the button
 * stops it.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton

class AnimatedBackgroundButton : AppCompatButton {

    @JvmField
    var background = AnimatedBackgroundDrawable()
    
    constructor(context: Context) : super(context) {
        setupStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupStyle()
    }

    fun setupStyle() {
        setBackground(background)
        val initialState = if (isEnabled) 1 else 3
        background.setAnimationState(initialState)
        setTextColor(Color.WHITE)
        // The Kotlin property calls setTextSize(float), which treats 18 as scaled pixels (sp).
        textSize = 18f
    }

    fun startAnimation() {
        background.start()
    }
    
    fun stopAnimation() {
        background.stop()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            // Only ACTION_UP restores state 1; any other action, such as down or move, sets state
            // 2.
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                background.setAnimationState(1)
            } else {
                background.setAnimationState(2)
            }
        }
        // The superclass still handles every event, so click handling works as for a plain button.
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Called from the super constructor before the field is initialized
        background ?: return
        if (enabled) {
            background.setAnimationState(1)
        } else {
            background.setAnimationState(3)
            background.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        background ?: return
        if (background.isRunning) {
            // Becoming visible again does not restart the drawable, so startAnimation has to be
            // called again.
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                background.stop()
            }
        }
    }
    
}
