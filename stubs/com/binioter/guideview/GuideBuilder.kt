// Stand-in for GuideView (com.binioter.guideview), a highlight-guide overlay library that Maven Central does not serve.
// Member names are the ones the callers use.
package com.binioter.guideview

import android.view.View

/** Builds a [Guide]: the screen dimmed except for the target views, with the components' views beside them. */
class GuideBuilder {
    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    private val targets = mutableListOf<View>()
    private val components = mutableListOf<Component>()
    private var alpha = 150
    private var cornerDp = 0
    private var paddingDp = 0
    private var autoDismiss = true
    private var listener: OnVisibilityChangedListener? = null

    /** The views to highlight (missing ones are skipped). */
    fun AmAmmm873m(vararg views: View?) = apply { targets += views.filterNotNull() }

    /** How dark the rest of the screen gets, 0..255. */
    fun A3xAxx477xx(alpha: Int) = apply { this.alpha = alpha }

    /** Corner radius of the highlights, in dp. */
    fun A7351yyyAyy(cornerDp: Int) = apply { this.cornerDp = cornerDp }

    /** Space around each highlighted view, in dp. */
    fun A84yyyy7yA(paddingDp: Int) = apply { this.paddingDp = paddingDp }

    /** Whether a tap on the guide dismisses it; when false the caller dismisses it. */
    fun Abbbb126bA7(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

    /** A flag whose effect the callers do not show; it changes nothing here. */
    fun AfA105ff7ff(flag: Boolean) = this

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components += component }

    fun createGuide() = Guide(targets.toList(), components.toList(), alpha, cornerDp, paddingDp, autoDismiss, listener)
}
