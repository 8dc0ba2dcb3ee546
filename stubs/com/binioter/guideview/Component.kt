// Stand-in for GuideView (com.binioter.guideview), a highlight-guide overlay library that Maven Central does not serve.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

/** A view shown on the guide next to the highlighted targets: below them, moved by the offsets (dp). */
interface Component {
    fun createView(inflater: LayoutInflater): View
    /**
     * The library's Component also declares an anchor and a fit position. This stub has only the
     * two offsets.
     */
    fun getXOffset(): Int
    fun getYOffset(): Int
}
