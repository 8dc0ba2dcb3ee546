/*
 * Wraps the parsed entries. The list and each entry may be null.
 */
package app.solnerel

data class SolneRelList(
    val ylist: List<SolneRelItem?>?
)
