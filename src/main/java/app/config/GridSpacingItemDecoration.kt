/*
 * Spaces grid items in a RecyclerView by deriving each child's column from its adapter position
 * modulo the span count. With includeEdge, outer edges get full spacing as well; otherwise spacing
 * falls only between items.
 */
package app.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The name some wallet pages use. */
typealias GridSpacingDecoration = GridSpacingItemDecoration

class GridSpacingItemDecoration(private val spanCount: Int = 1, private val horizontalSpacing: Int, private val verticalSpacing: Int, private val includeEdge: Boolean = false) :
    RecyclerView.ItemDecoration() {

    constructor(spanCount: Int = 1, spacing: Int, includeEdge: Boolean = false) : this(spanCount, spacing, spacing, includeEdge) {}

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // each gap between neighbours sums to 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount

            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // With the same numbers, this gives 0/20, 10/10 and 20/0, leaving the outer edges
            // bare.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Only rows after the first get top spacing.
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}
