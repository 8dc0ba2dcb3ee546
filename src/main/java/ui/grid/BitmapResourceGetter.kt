/*
 * Lets the decoration ask, for each gap index, which drawable resource id to draw there.
 */
package ui.grid

/** Gives GridSpacingDecoration the drawable it draws in the gap after the item at [index]. */
interface BitmapResourceGetter {
    fun getBitmapRes(index: Int): Int
}
