/*
 * The aliases name the same type, so listeners pass between them without conversion.
 */
package app.config

/** Click on one item of a list bound through [BaseBindingAdapter]. */
fun interface OnListItemClickListener<E> {
    fun onItemClick(item: E)
}

typealias ItemClickListener<E> = OnListItemClickListener<E>
typealias OnItemClickListener<E> = OnListItemClickListener<E>
