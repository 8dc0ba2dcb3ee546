/*
 * Joins prefix and index into a cell id name: "row" and 3 give "row3".
 */
package cells

/** The resource-id name of the crossword's cell [index] in the row or column named by [prefix]. */
object CellIds {
    fun idName(prefix: String, index: Int): String = prefix + index
}
