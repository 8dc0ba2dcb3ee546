/*
 * Draws a rounded rectangle filled with a solid color or a vertical gradient and, while animating,
 * a circle centered in the bounds that grows by speed each frame. start and stop set the animating
 * flag and invalidate. Each animated draw advances rippleRadius and posts a delayed message whose
 * handler invalidates again, so redraws loop until stop clears the flag. The gradient shader is
 * built lazily on a draw once colors are set, using the canvas height.
 */
package Eeee8eeE371

import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

class RippleLoadingDrawable(context: Context) :
    Drawable(), Animatable {

    @JvmField
    var backgroundPaint = Paint()
    @JvmField
    val ripplePaint: Paint
    @JvmField
    var cornerRadius = 54.0f

    @JvmField
    var speed = 15.0f
    /**
     * Starts at 15; after each wrap it restarts at the current speed.
     */
    @JvmField
    var rippleRadius = 15.0f
    @JvmField
    val handler: Handler
    @JvmField
    var animating = false

    @JvmField
    var gradientColors: IntArray? = null

    @JvmField
    var gradientShader: Shader? = null

    fun getGradientColors(): IntArray? {
        return gradientColors
    }

    fun setBackgroundColor(bgColor: Int) {
        backgroundPaint.color = bgColor
    }

    fun setGradientColors(bgColors: IntArray) {
        this.gradientColors = bgColors
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setGradientColorsNullable(colors: IntArray?) {
        gradientColors = colors
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }

    fun setRippleSpeed(speed: Int) {
        this.speed = speed.toFloat()
    }

    init {
        // Overrides the 15 default with a dimension resource; setRippleSpeed can replace it later.
        speed = context.resources.getDimension(R.dimen.ripple_speed)
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = Color.parseColor(StringDecoder.decode("", ""))
        ripplePaint = Paint()
        ripplePaint.isAntiAlias = true
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color = Color.parseColor(StringDecoder.decode("", ""))
        // The message content is ignored: any message just triggers a redraw.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                invalidateSelf()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The shader is built only while gradientShader is null; without gradient colors the solid
        // backgroundPaint color fills the rectangle.
        if (gradientColors != null && gradientShader == null) {
            val gradientHeight = canvas.height.toFloat()
            gradientShader = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight,
                gradientColors!!,
                null,
                Shader.TileMode.CLAMP
            )
            backgroundPaint.shader = gradientShader
        }
        canvas.drawRoundRect(
            RectF(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat()
            ),
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        if (animating) {
            // With width 200 and speed 15, the radius goes 15, 30, through 105, which exceeds the
            // integer half width 100, so the next value is 15.
            canvas.drawCircle(
                canvas.width / 2.0f,
                canvas.height / 2.0f,
                rippleRadius,
                ripplePaint
            )
            // Restart the ripple once it grows past half the width
            rippleRadius =
                if (rippleRadius > canvas.width / 2) this.speed else rippleRadius + speed
            // This delayed post keeps the redraw loop running at roughly 16 ms per frame while
            // animating stays true.
            handler.sendEmptyMessageDelayed(0, 16)
        }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    /**
     * Translucent because the corners outside the rounded rectangle stay unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    override fun start() {
        animating = true
        invalidateSelf()
    }

    /**
     * The next draw skips the circle and posts nothing, ending the loop; rippleRadius keeps its
     * last value.
     */
    override fun stop() {
        animating = false
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return animating
    }

}
