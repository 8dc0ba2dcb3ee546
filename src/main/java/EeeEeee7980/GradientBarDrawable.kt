/*
 * Draws a filled bar whose bottom edge bulges downward in a curve, using one solid color or a
 * top-to-bottom gradient through the given colors. Each draw builds its paint anew, fills the
 * rectangle above the curve, then fills the curved strip below it with the same paint. Alpha and
 * color filter requests are ignored.
 */
package EeeEeee7980

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class GradientBarDrawable(
    private val arcHeight: Int,
    vararg bgColor: Int
) : Drawable() {

    private val colors = bgColor

    /**
     * Spreads the stops evenly: three colors give step 0.5 and positions 0, 0.5, 1. The final stop
     * is set to exactly 1 rather than accumulated, so float rounding cannot leave it short.
     */
    private fun getGradientPositions(): FloatArray {
        val count = colors.size
        if (count < 2) return floatArrayOf(1.0f)

        val step = 1.0f / (count - 1)
        val positions = mutableListOf<Float>()
        var pos = 0f
        while (positions.size < count - 1) {
            positions.add(pos)
            pos += step
        }
        positions.add(1.0f)
        return positions.toFloatArray()
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()

        val paint = Paint().apply {
            isAntiAlias = true
            if (colors.size == 1) {
                color = colors[0]
            } else {
                // The gradient spans the full height, curve included, so the colors continue into
                // the bulge.
                shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(), // 纵向渐变
                    colors, getGradientPositions(), Shader.TileMode.CLAMP
                )
            }
            style = Paint.Style.FILL
        }

        // 绘制矩形部分
        val rect = Rect(0, 0, width, height - arcHeight)
        canvas.drawRect(rect, paint)

        // 绘制弧形部分
        val path = Path().apply {
            // Quadratic curve between the rectangle's lower corners with its control point at the
            // bottom center. Its lowest point is arcHeight/2 below the rectangle: height 100 and
            // arcHeight 20 put the rectangle bottom at 80 and the curve's middle at 90.
            moveTo(0f, (height - arcHeight).toFloat())
            quadTo(
                (width / 2).toFloat(),
                height.toFloat(),
                width.toFloat(),
                (height - arcHeight).toFloat()
            )
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
