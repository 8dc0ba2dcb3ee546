/*
 * Provides a RecyclerView adapter base that keeps items in an ArrayList and passes subclasses only
 * the position to bind, so they read the item themselves. Holders wrap the binding the subclass
 * inflates in an IndexedBindingViewHolder. Updates that carry payloads go to bindWithPayloads,
 * which by default rebinds the whole position.
 */
package app.config

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseIndexedBindingAdapter<E, VB : ViewBinding>(
    val context: Context,
) : RecyclerView.Adapter<IndexedBindingViewHolder<VB>>() {

    val items: ArrayList<E> = ArrayList<E>()

    var itemClickListener: OnListItemClickListener<E>? = null

    abstract fun inflateBinding(parent: ViewGroup, viewType: Int): VB

    /**
     * Receives the position, not the item; implementations look it up through items or getItem.
     */
    abstract fun bindItem(binding: VB, position: Int)

    fun addItem(item: E) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(list: List<E>) {
        updateItems(list, false)
    }

    /**
     * Clear false appends the new list; setItems below always clears first, as updateItems(list,
     * true) does.
     */
    fun updateItems(list: List<E>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<E>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnListItemClickListener<E>?) {
        itemClickListener = listener
    }

    // Partial update; by default the whole position is bound again
    open fun bindWithPayloads(
        binding: VB,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        bindItem(binding, position)
    }

    override fun onBindViewHolder(holder: IndexedBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onBindViewHolder(
        holder: IndexedBindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads the whole position is bound again.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindWithPayloads(holder.binding, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexedBindingViewHolder<VB> {
        return IndexedBindingViewHolder(inflateBinding(parent, viewType))
    }

    fun getItem(position: Int): E? {
        // Returns null for any position at or past the end of items.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
