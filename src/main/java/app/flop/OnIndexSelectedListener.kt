/*
 * Callback interface with one method for reporting a selected index.
 */
package app.flop

interface OnIndexSelectedListener {
    fun onIndexSelected(index: Int)
}
