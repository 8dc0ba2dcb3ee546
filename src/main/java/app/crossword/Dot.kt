/*
 * Advances a dot by step on each draw, clamps it between the insets and turns it back at either
 * edge. It then paints the dot at the canvas's vertical middle with one white paint that is
 * reused.
 */
package app.crossword

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * One of DotsDrawable's dots: a circle of [radius] on the cell's middle line that moves by [step] on each frame
 * between the insets and turns back at either side. A dot of type 1003 starts moving left.
 */
class Dot {
    var x = 0f
    var type = 0
    var inset = 0f
    var radius = 0f
    var step = 2f
    private var direction = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun draw(canvas: Canvas) {
        val left = inset + radius
        val right = canvas.width - inset - radius
        // The direction is chosen on the first draw only, so type must be set before then.
        if (direction == 0) direction = if (type == 1003) -1 else 1
        x = (x + direction * step).coerceIn(left, maxOf(left, right))
        // Width 100, inset 10, radius 5 gives left 15 and right 85: x 84 plus 2 clamps to 85 and
        // turns back.
        if (x <= left || x >= right) direction = if (x <= left) 1 else -1
        canvas.drawCircle(x, canvas.height / 2f, radius, paint)
    }
}
