/*
 * The start method is shorthand for setNeedProgress(true); implementations supply the rest,
 * including the maxProgress ceiling.
 */
package app.analytics

/** A splash screen's progress ticker. */
interface ProgressController {
    val maxProgress: Int
    fun setNeedProgress(need: Boolean)
    fun reset()
    fun start() = setNeedProgress(true)
    fun onDestroy()
}
