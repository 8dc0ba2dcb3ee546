/*
 * Spaces fixed-width grid items evenly across the screen width and draws a bitmap into the gap
 * after each visible child. The spacing is computed once from screen and dimension sizes, then
 * split per column into left and right offsets.
 */
package ui.grid

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obnelia.mobile.ui.core.R
import util.DisplayUtils

/**
 * 网格阵列中对齐竖向图标的分割线
 */
class GridSpacingDecoration(
    val context: Context, val spanCount: Int, val bitmapResourceGetter: BitmapResourceGetter
) :
    RecyclerView.ItemDecoration() {
    val itemSpacing: Float

    init {
        // Free width divided among the gaps, e.g. (1080 - 40 - 200 * 4) / 3 = 80 px; spanCount
        // must be at least 2 or the divisor is zero.
        itemSpacing =
            (DisplayUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.grid_padding) - context.getResources()
                .getDimension(R.dimen.grid_item_width) * spanCount) / (spanCount - 1)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = (column * itemSpacing / spanCount).toInt()
        // With 4 spans and 80 px, columns get (0,60), (20,40), (40,20), (60,0): every item loses
        // 60 px, and adjacent right and left offsets always sum to 80.
        outRect.right = (itemSpacing - (column + 1) * itemSpacing / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        val mPaint = Paint()
        if (count > 0) {
            // draws one bitmap in the gap after each child except the last
            for (i in 0 until count - 1) {
                // i is the index among attached children, not the adapter position, and it also
                // selects the bitmap resource.
                val child = parent.getChildAt(i)
                val left = (child.right - 22).toFloat() + itemSpacing / 2
                // Every bitmap uses the same top, regardless of the child's row.
                val top = context.getResources().getDimension(R.dimen.grid_padding)
                val bitmap =
                    BitmapFactory.decodeResource(context.getResources(), bitmapResourceGetter.getBitmapRes(i))
                c.drawBitmap(bitmap, left, top, mPaint)
            }
        }
    }

}
