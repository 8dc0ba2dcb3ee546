package app.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The name some wallet pages use. */
typealias GridSpacingDecoration = GridSpacingItemDecoration

class GridSpacingItemDecoration(private val spanCount: Int = 1, private val xSpacing: Int, private val ySpacing: Int, private val includeEdge: Boolean = false) :
    RecyclerView.ItemDecoration() {

    constructor(spanCount: Int = 1, spacing: Int, includeEdge: Boolean = false) : this(spanCount, spacing, spacing, includeEdge) {}

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = xSpacing - column * xSpacing / spanCount
            outRect.right = (column + 1) * xSpacing / spanCount

            if (position < spanCount) outRect.top = ySpacing
            outRect.bottom = ySpacing
        } else {
            outRect.left = column * xSpacing / spanCount
            outRect.right = xSpacing - (column + 1) * xSpacing / spanCount
            if (position >= spanCount) outRect.top = ySpacing
        }
    }
}
