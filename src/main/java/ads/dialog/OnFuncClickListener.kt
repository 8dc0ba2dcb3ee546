/*
 * Receives a tapped row's alias and can be written as a lambda.
 */
package ads.dialog

fun interface OnFuncClickListener {
    fun onFuncSelected(funcAlias: String)
}
