// Stand-in for GuideView (com.binioter.guideview), a highlight-guide overlay library that Maven Central does not serve.
// Member names are the ones the callers use.
package com.binioter.guideview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A guide overlay built by [GuideBuilder]. */
class Guide internal constructor(
    private val targets: List<View>,
    private val components: List<Component>,
    private val dimAlpha: Int,
    private val cornerDp: Int,
    private val paddingDp: Int,
    private val autoDismiss: Boolean,
    private val listener: GuideBuilder.OnVisibilityChangedListener?,
) {
    private var layer: View? = null

    fun show(activity: Activity) = show(activity, activity.window.decorView as ViewGroup)

    /** Lays the guide over [parent]. */
    fun show(activity: Activity, parent: ViewGroup) {
        if (layer != null) return
        val view = Layer(activity)
        val inflater = LayoutInflater.from(activity)
        components.forEach { view.addView(it.createView(inflater), FrameLayout.LayoutParams(-2, -2)) }
        if (autoDismiss) view.setOnClickListener { A499yAyyy7y() }
        parent.addView(view, ViewGroup.LayoutParams(-1, -1))
        layer = view
        listener?.onShown()
    }

    /** Removes the guide. */
    fun A499yAyyy7y() {
        val view = layer ?: return
        layer = null
        (view.parent as? ViewGroup)?.removeView(view)
        listener?.onDismiss()
    }

    private inner class Layer(context: Context) : FrameLayout(context) {
        private val density = resources.displayMetrics.density
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            isClickable = true
            setWillNotDraw(false)
        }

        /** The targets' bounds in this view's coordinates, padded. */
        private fun holes(): List<RectF> {
            val origin = IntArray(2).also { getLocationInWindow(it) }
            val at = IntArray(2)
            val pad = paddingDp * density
            return targets.map {
                it.getLocationInWindow(at)
                val left = (at[0] - origin[0]).toFloat()
                val top = (at[1] - origin[1]).toFloat()
                RectF(left - pad, top - pad, left + it.width + pad, top + it.height + pad)
            }
        }

        /**
         * Every component goes below the lowest highlight, lined up with the leftmost highlight's
         * left edge, then moved by its own offsets. The library instead places each component by
         * its anchor and fit position.
         */
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            val holes = holes()
            val left = holes.minOfOrNull { it.left } ?: 0f
            val bottom = holes.maxOfOrNull { it.bottom } ?: 0f
            for (i in 0 until childCount) {
                getChildAt(i).translationX = left + components[i].getXOffset() * density
                getChildAt(i).translationY = bottom + components[i].getYOffset() * density
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(Color.argb(dimAlpha, 0, 0, 0))
            val corner = cornerDp * density
            holes().forEach { canvas.drawRoundRect(it, corner, corner, clear) }
            canvas.restoreToCount(save)
            super.dispatchDraw(canvas)
        }
    }
}
