/*
 * Draws a circular arc progress indicator: a full-length track arc with a progress arc over it,
 * both centred in the view and optionally rotated. XML attributes or setters fill the fields, and
 * update() turns progress into a target sweep angle, optionally starting an ObjectAnimator toward
 * it. onDraw clamps the radius to the available space and draws the track and then the progress
 * arc with one shared Paint. Each draw reports a progress value to the listener.
 */
package app.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.b.w.mob.ui.home.R
import kotlin.math.floor
import app.text2.StringDecoder

class ArcProgressView : View {
    @JvmField var strokeWidth = 0f
    /**
     * Selects the paint's stroke cap in updatePaint: 1 is ROUND, 2 is SQUARE, any other value is
     * BUTT.
     */
    @JvmField var strokeCapMode = 0
    @JvmField var radius = 0f
    @JvmField var startAngle = 0f
    @JvmField var rotationAngle = 0f
    @JvmField var trackColor = 0
    @JvmField var gradientEnabled = false
    @JvmField var progressColor = 0
    @JvmField var gradientStartColor = 0
    @JvmField var gradientEndColor = 0
    @JvmField var animated = false
    @JvmField var progress = 0f
    @JvmField var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Degrees the full track spans; the progress sweep is this angle scaled by progress /
     * maxProgress.
     */
    @JvmField var totalAngle = 360.0f
    @JvmField var animDuration = 500L
    @JvmField var maxProgress = 1.0f
    /**
     * Sweep for the current progress, set by update(); it is drawn directly when not animated.
     */
    @JvmField var targetSweep = 0f
    /**
     * Sweep drawn while animated; update() resets it to zero and setSweepAngle moves it.
     */
    @JvmField var currentSweep = 0f
    @JvmField var listener: ProgressListener? = null
    @JvmField var animator: ObjectAnimator? = null

    /**
     * Called from every drawProgress, so once per onDraw rather than once per setProgress.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }

    fun drawBackground(canvas: Canvas, rectF: RectF) {
        // Clearing the shader matters because paint is shared and drawProgress may have left a
        // SweepGradient on it from the previous frame.
        paint.shader = null
        paint.color = trackColor
        canvas.drawArc(rectF, startAngle, totalAngle, false, paint)
    }

    fun drawProgress(canvas: Canvas, x: Int, y: Int, rectF: RectF) {
        val value: Float
        paint.color = progressColor
        if (gradientEnabled) {
            // The gradient is centred on the same point used as the rotation pivot and the arc
            // centre.
            paint.shader = SweepGradient(x.toFloat(), y.toFloat(), gradientStartColor, gradientEndColor)
        }
        if (animated) {
            canvas.drawArc(rectF, startAngle, currentSweep, false, paint)
            // While animating, report the progress that matches the sweep drawn so far.
            value = if (currentSweep == targetSweep) progress else ((currentSweep * maxProgress) / totalAngle)
            listener?.onProgressChanged(value)
            return
        }
        canvas.drawArc(rectF, startAngle, targetSweep, false, paint)
        listener?.onProgressChanged(progress)
    }

    fun measureSize(spec: Int): Int {
        val specMode = MeasureSpec.getMode(spec)
        val specSize = MeasureSpec.getSize(spec)
        // With AT_MOST, wrap the arc including its stroke and the horizontal padding.
        return if (specMode != Integer.MIN_VALUE) {
            specSize
        } else {
            // For example, radius 50, stroke 4 and 8 px padding on each side give ceil(108) + 16 =
            // 124, capped at specSize.
            Math.min((Math.ceil((radius.toDouble() + strokeWidth) * 2) + paddingLeft + paddingRight).toInt(), specSize)
        }
    }

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }

    fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgressView)
        strokeWidth = typedArray.getDimension(R.styleable.ArcProgressView_arcStrokeWidth, 0f)
        strokeCapMode = typedArray.getInt(R.styleable.ArcProgressView_arcStrokeCap, 0)
        radius = typedArray.getDimension(R.styleable.ArcProgressView_arcRadius, 0f)
        startAngle = typedArray.getFloat(R.styleable.ArcProgressView_arcStartAngle, 0f)
        rotationAngle = typedArray.getFloat(R.styleable.ArcProgressView_arcRotation, 0f)
        totalAngle = typedArray.getFloat(R.styleable.ArcProgressView_arcTotalAngle, 360.0f)
        trackColor = typedArray.getColor(R.styleable.ArcProgressView_arcTrackColor, Color.parseColor(StringDecoder.decode("", "")))
        gradientEnabled = typedArray.getBoolean(R.styleable.ArcProgressView_arcGradientEnabled, false)
        progressColor = typedArray.getColor(R.styleable.ArcProgressView_arcProgressColor, Color.parseColor(StringDecoder.decode("", "")))
        gradientStartColor = typedArray.getColor(R.styleable.ArcProgressView_arcGradientStartColor, Color.parseColor(StringDecoder.decode("", "")))
        gradientEndColor = typedArray.getColor(R.styleable.ArcProgressView_arcGradientEndColor, Color.parseColor(StringDecoder.decode("", "")))
        animated = typedArray.getBoolean(R.styleable.ArcProgressView_arcAnimated, false)
        animDuration = typedArray.getInt(R.styleable.ArcProgressView_arcAnimDuration, 500).toLong()
        maxProgress = typedArray.getFloat(R.styleable.ArcProgressView_arcMaxProgress, 1.0f)
        // Read last so that update() below computes targetSweep from the final maxProgress and
        // totalAngle values.
        progress = typedArray.getFloat(R.styleable.ArcProgressView_arcProgress, 0f)
        updatePaint()
        // Because this runs from the constructors, an animated view starts its animator while it
        // is still being constructed.
        update()
    }

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    /**
     * Only currentSweep changes here; targetSweep and progress stay as they are.
     */
    fun setSweepAngle(progress: Float) {
        currentSweep = progress
        invalidate()
    }

    fun setAnimDuration(progress: Long) {
        animDuration = progress
    }

    fun setGradientEndColor(color: Int) {
        gradientEndColor = color
    }

    /**
     * Takes effect only at the next setProgress or update call, which recompute targetSweep.
     */
    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    /**
     * STROKE style with useCenter false in drawArc gives an open ring segment rather than a filled
     * wedge.
     */
    fun updatePaint() {
        paint.strokeWidth = strokeWidth
        when (strokeCapMode) {
            1 -> paint.strokeCap = Paint.Cap.ROUND
            2 -> paint.strokeCap = Paint.Cap.SQUARE
            else -> paint.strokeCap = Paint.Cap.BUTT
        }
        paint.style = Paint.Style.STROKE
    }

    /**
     * The value is clamped to maxProgress inside update().
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        update()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setRotationAngle(rotationAngle: Float) {
        this.rotationAngle = rotationAngle
    }

    fun setGradientStartColor(color: Int) {
        gradientStartColor = color
    }

    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }

    /**
     * The only setter here that reapplies paint settings; the others just store their value for
     * the next draw or update.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        updatePaint()
    }

    fun setTotalAngle(totalAngle: Float) {
        this.totalAngle = totalAngle
    }

    fun setGradientEnabled(enabled: Boolean) {
        gradientEnabled = enabled
    }

    public override fun onDraw(canvas: Canvas) {
        val width = this.width / 2
        val height = this.height / 2
        val totalWidth = (this.width - paddingLeft - paddingRight).toFloat()
        val width2 = strokeWidth
        val height2 = (this.height - paddingTop - paddingBottom).toFloat()
        // For example, a 200 px square view with 10 px padding per side and a stroke of 8 gives
        // floor((180 - 16) / 2) = 82, so a radius of 100 becomes 82. The result is written back to
        // radius, so later draws start from the clamped value.
        radius = Math.min(floor((Math.min(totalWidth - (width2 * 2f), height2 - (strokeWidth * 2f)) / 2f).toDouble()).toFloat(), radius)
        // Saving before the rotation and restoring after both arcs confines the rotation to this
        // view's drawing.
        canvas.save()
        if (rotationAngle != 0.0f) {
            canvas.rotate(rotationAngle, width.toFloat(), height.toFloat())
        }
        val f = radius
        val rectF = RectF(width.toFloat() - f, height.toFloat() - f, width.toFloat() + f, height.toFloat() + f)
        // The track is drawn first so the progress arc paints over it.
        drawBackground(canvas, rectF)
        drawProgress(canvas, width, height, rectF)
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec))
    }

    fun update() {
        // For example, progress 1.5 with maxProgress 1 becomes 1, and totalAngle 270 then gives a
        // targetSweep of 270.
        progress = Math.min(progress, maxProgress)
        val ratio = progress / maxProgress
        targetSweep = totalAngle * ratio
        currentSweep = 0.0f
        if (animated) {
            // Cancelling first stops an earlier animation from still running alongside the new
            // one.
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), targetSweep)
            animator?.setDuration(animDuration)
            animator?.start()
        }
        invalidate()
    }
}
