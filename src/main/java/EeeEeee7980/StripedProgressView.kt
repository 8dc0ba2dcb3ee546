/*
 * Custom progress bar that fills a rounded rectangle, sized by progress over maxProgress, with
 * alternating slanted stripes in two colors. Styled attributes set the initial state, and setters
 * change it later. A lazily built animator drives stripeOffset from 0 to 360 repeatedly, and every
 * frame triggers a redraw that shifts the stripes right. The animation runs on start or attach
 * when autoStart is set, and stops when the view is detached.
 */
package EeeEeee7980

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.obnelia.mobile.ui.core.R

class StripedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val primaryPaint = Paint().apply { style = Paint.Style.FILL }
    private val secondaryPaint = Paint().apply { style = Paint.Style.FILL }
    /**
     * Reading this the first time switches the view to a hardware layer and captures the duration
     * value held at that moment.
     */
    private val animator by lazy {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@StripedProgressView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                stripeOffset = it.animatedValue as Float
                invalidate()
            }
        }
    }

    private val path = Path() // 复用 Path 对象

    private var progress: Int = 0
    private var maxProgress: Int = 100
    private var cornerRadius: Float = 20f
    private var stripeWidth: Float = 20f
    private var stripeOffset: Float = 0f
    private var skew: Float = 45f
    private var inset: Float = 0f
    private var autoStart: Boolean = false
    /**
     * Replaced in init; if the attribute is unset, the value used is 2000 ms.
     */
    private var duration: Long = 3000

    init {

        context.theme.obtainStyledAttributes(attrs, R.styleable.StripedProgressView, 0, 0).apply {
            try {
                // 读取自定义属性
                progress = getInt(R.styleable.StripedProgressView_progress, 0)
                maxProgress = getInt(R.styleable.StripedProgressView_maxProgress, 100)
                cornerRadius = getDimension(R.styleable.StripedProgressView_cornerRadius, 20f)
                stripeWidth = getDimension(R.styleable.StripedProgressView_stripeWidth, 20f)
                // Read as a dimension, this is the horizontal shift in pixels between the top and
                // bottom of each stripe.
                skew = getDimension(R.styleable.StripedProgressView_skew, 45f)
                inset = getDimension(R.styleable.StripedProgressView_inset, 0f)
                autoStart = getBoolean(R.styleable.StripedProgressView_autoStart, false)
                duration = getInteger(R.styleable.StripedProgressView_duration, 2000).toLong()
                primaryPaint.color = getColor(R.styleable.StripedProgressView_primaryColor, Color.TRANSPARENT)
                secondaryPaint.color = getColor(R.styleable.StripedProgressView_secondaryColor, Color.TRANSPARENT)
            } finally {
                recycle()
            }
        }

        // 如果设置了 autoStart=true，自动开始动画
        if (autoStart) {
            startAnimation()
        }
    }

    fun setStripeOffset(offset: Float) {
        stripeOffset = offset
        invalidate()
    }

    /**
     * Color setters do not invalidate, so the new color shows at the next redraw, such as the next
     * animation frame.
     */
    fun setPrimaryColor(color: Int) {
        primaryPaint.color = color
    }

    fun setSecondaryColor(color: Int) {
        secondaryPaint.color = color
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    /**
     * Only replaces a plain color background; any other background is left alone. The corner
     * radius is copied now, so a later setCornerRadius does not update this drawable.
     */
    fun setBackgroundWithStroke(bgColor: Int, sColor: Int) {
        if (background is ColorDrawable) {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                setStroke(resources.getDimension(R.dimen.progress_stroke_width).toInt(), sColor)
                this.cornerRadius = this@StripedProgressView.cornerRadius
            }
            background = drawable
        }
    }

    fun startAnimation() {
        animator?.start()
    }

    fun stopAnimation() {
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) startAnimation()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before detaching stops the update listener from invalidating a view that is
        // off screen.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Float division, so progress 30 of 100 on a 400 px view gives a 120 px filled width.
        val progressPercent = progress.toFloat() / maxProgress
        val progressWidth = width * progressPercent

        // 创建圆角矩形路径
        val roundRect = RectF(inset, inset, progressWidth - inset, height - inset)
        canvas.save()

        // 复用 Path 对象
        path.reset()
        path.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clips every stripe to the rounded rectangle, which frees path for reuse per stripe.
        canvas.clipPath(path)

        // 绘制斜纹
        val startX = -1 * 24f
        // Stripe indices start at -24 so stripes sit to the left of the bar as stripeOffset moves
        // them right by up to 360 px. With stripeWidth 20 the first stripe begins at -480 +
        // offset. The +2 at the end covers the right edge.
        for (i in startX.toInt() until (progressWidth / stripeWidth).toInt() + 2) {
            // Each stripe spans from 1 px before its slot to its slot's end, so neighbours overlap
            // by 1 px and no seam shows.
            val left = i * stripeWidth + stripeOffset - 1
            val right = left + stripeWidth + 1
            // Negative odd indices give -1 here in Kotlin, so colors still alternate left of zero.
            val paint = if (i % 2 == 0) primaryPaint else secondaryPaint

            // 使用复用的 Path 对象
            path.reset()
            // Parallelogram whose bottom edge is shifted left by skew, producing the slant.
            path.moveTo(left, inset)
            path.lineTo(right, inset)
            path.lineTo(right - skew, height - inset)
            path.lineTo(left - skew, height - inset)
            path.close()

            canvas.drawPath(path, paint)
        }

        // Drops the clip so later drawing on this canvas is not confined to the bar.
        canvas.restore()
    }
}
