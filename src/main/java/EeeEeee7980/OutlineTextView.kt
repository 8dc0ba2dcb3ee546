/*
 * Text view that outlines its glyphs by drawing the text twice in onDraw. The first pass fills the
 * glyphs in the current text color, optionally fake-bold, and the second strokes them in
 * strokeColor at strokeWidth. These values come from XML in initAttributes or from the setters.
 * Without attributes, the color follows the text color and the width is defaultStrokeWidth, which
 * is 0 and so disables the outline. The setters only store values, so callers must invalidate to
 * see a change.
 */
package EeeEeee7980

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.obnelia.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class OutlineTextView : AppCompatTextView, AutoSizeableTextView {
    @JvmField
    var defaultStrokeWidth = 0f
    @JvmField
    var drawingOutline = false
    @JvmField
    var fakeBold = false
    @JvmField
    var strokeColor = 0
    @JvmField
    var strokeWidth = 0f

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)!!
            // The fallback is the text color as it stands after the super constructor has applied
            // the XML attributes.
            strokeColor = ta.getColor(R.styleable.OutlineTextView_outlineStrokeColor, currentTextColor)
            strokeWidth = ta.getDimension(
                R.styleable.OutlineTextView_outlineStrokeWidth,
                defaultStrokeWidth
            )
            fakeBold = ta.getBoolean(R.styleable.OutlineTextView_outlineFakeBold, false)
            ta.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        strokeWidth = strokeWidth
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    fun setStrokeWidthWithUnit(unit: Int, width: Float) {
        strokeWidth = TypedValue.applyDimension(
            unit, width, context.resources.displayMetrics
        )
    }

    override fun invalidate() {
        // setTextColor inside onDraw triggers invalidate. Ignoring it while drawingOutline is set
        // stops each frame from scheduling another redraw.
        if (drawingOutline) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingOutline = true

            val paint = paint
            paint.style = Paint.Style.FILL
            paint.isFakeBoldText = fakeBold
            super.onDraw(canvas)

            // The fill color is saved because the setTextColor call below replaces it for the
            // stroke pass.
            val textColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)

            // Restoring the saved color leaves currentTextColor as it was for callers and for the
            // next frame's fill pass.
            setTextColor(textColor)
            drawingOutline = false
        } else {
            super.onDraw(canvas)
        }
    }
}
