/*
 * Adds to the guideview Component contract the anchor and fit values a guide component is placed
 * by.
 */
package popup

import com.binioter.guideview.Component

/** A guide component of the wallet pages: its view, where it sits by the highlighted view (anchor) and how it lines up (fit). */
interface PopupLayoutSpec : Component {
    fun getAnchor(): Int
    fun getFitPosition(): Int
}
