/*
 * Draws one dashed straight line across the middle of the view, either horizontally or vertically.
 * The constructors read the dash length, gap, stroke width, color and orientation from XML
 * attributes into fields. onDraw then strokes that line with a paint built lazily from those
 * fields.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obnelia.mobile.ui.core.R

class DashedDividerView : View {
    /**
     * These are the values compared against orientation; any value other than
     * orientationHorizontal draws a vertical line.
     */
    var orientationHorizontal = 0
    var orientationVertical = 1

    var dashOn: Int = 0
    var dashOff: Int = 0
    var strokeWidth: Int = 0
    var color: Int = 0
    var orientation: Int = 0

    /**
     * The paint is built on first access, normally the first onDraw, and copies the field values
     * at that moment, so later changes to dashOn, dashOff, strokeWidth or color do not reach it.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = this@DashedDividerView.color
            style = Paint.Style.STROKE
            strokeWidth = this@DashedDividerView.strokeWidth.toFloat()
            pathEffect = DashPathEffect(floatArrayOf(dashOn.toFloat(), dashOff.toFloat()), 0f)
        }
    }

    constructor(context: Context) : super(context) {
        loadAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(context, attrs)
    }

    /**
     * With no attribute set, as from the single-argument constructor, every field stays 0, which
     * gives a zero stroke, zero dash intervals and a transparent color. With attributes, any
     * missing one defaults to a 5px dash, 5px gap, 3px stroke and black.
     */
    fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context?.obtainStyledAttributes(attrs, R.styleable.DashedDividerView)
            if (array != null) {
                dashOn = array.getDimensionPixelSize(R.styleable.DashedDividerView_dashOn, 5)
                dashOff = array.getDimensionPixelSize(R.styleable.DashedDividerView_dashOff, 5)
                strokeWidth = array.getDimensionPixelSize(R.styleable.DashedDividerView_strokeWidth, 3)
                color = array.getColor(R.styleable.DashedDividerView_dashColor, Color.BLACK)
                orientation = array.getInt(R.styleable.DashedDividerView_orientation, orientationHorizontal)
                array.recycle()
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (orientation == orientationHorizontal) {
            // The line runs through the vertical center; for example, a 100px-tall view gets a
            // line at y = 50 from x 0 to its full width.
            canvas.drawLine(0f, height * .5f, width.toFloat(), height * .5f, paint)
        } else {
            canvas.drawLine(width * .5f, 0f, width * .5f, height.toFloat(), paint)
        }
    }
}
