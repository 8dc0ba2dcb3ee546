/*
 * A FrameLayout that, on setup, adds one full-size child FrameLayout with id contentView for the
 * screen's fragment to go into.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import neo.android.ctscroge.tjb.R

/** The content area of a game screen: [setup] puts in it the container (id contentView) that the screen's fragment goes into. */
class AppConfigParser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun setup() {
        // When a view with that id already exists here, nothing is added, so calling setup again
        // still leaves one container.
        if (findViewById<FrameLayout?>(R.id.contentView) != null) return
        addView(FrameLayout(context).apply { id = R.id.contentView }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
