/*
 * Holds one function row's display values and its tap alias.
 */
package ads.dialog

data class HomeFuncData(
    val funcAlias: String,
    val funcIconRes: Int,
    val funcAdornRes: Int,
    val funcTitle: String,
    val funcDesc: String,
    val bgColor: Int,
)
