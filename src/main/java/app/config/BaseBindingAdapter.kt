/*
 * Provides a RecyclerView adapter base that keeps items in a mutable list and binds each item into
 * a ViewBinding that a subclass inflates. onCreateViewHolder wraps that binding in a
 * BindingViewHolder. onBindViewHolder hands the item at the position to a chain of open bind
 * methods, and a non-empty payload list goes to bindWithPayloads instead. Every method that takes
 * a whole list goes through updateItems, which refreshes the whole list, while addItem announces
 * one insert.
 */
package app.config

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<E, VB : ViewBinding>(
    val context: Context,
) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val items: MutableList<E> = mutableListOf<E>()
    /**
     * Returns the backing list itself, typed read-only, so later changes show through it.
     */
    val allItems: List<E> get() = items

    private var emptyMessage: String = ""

    var itemClickListener: OnListItemClickListener<E>? = null

    abstract fun inflateBinding(parent: ViewGroup, viewType: Int): VB

    /** Binds one item; subclasses override this or [bind]. */
    open fun bindItem(binding: VB, item: E) = bind(binding, item)
    /**
     * Each default forwards to the next and ends in onBindViewHolder6, which does nothing, so
     * overriding one link replaces every link below it.
     */
    open fun bind(binding: VB, item: E) = onBindViewHolder5(binding, item)
    open fun onBindViewHolder5(binding: VB, item: E) = onBindViewHolder6(binding, item)
    open fun onBindViewHolder6(binding: VB, item: E) {}

    fun addItem(item: E) {
        items.add(item)
        // Index of the appended item: after a fourth add the size is 4, so row 3 is announced.
        notifyItemInserted(items.size - 1)
    }

    fun addAll(list: List<E>) {
        updateItems(list, false)
    }

    /** The name some hosts hand the adapter a new list by. */
    fun submitList(list: List<E>, clear: Boolean) = updateItems(list, clear)

    /**
     * With clear false the new list goes after the old items, and notifyDataSetChanged rebinds
     * every row either way.
     */
    fun updateItems(list: List<E>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The name the wallet pages fill their grids by (clear: drop the old items first). */
    fun setItems(list: List<E>, clear: Boolean) = updateItems(list, clear)
    fun submit(list: List<E>, clear: Boolean) = updateItems(list, clear)

    /** The list as WithdrawFragment reads it. */
    val currentList: List<E> get() = items

    fun getEmptyMessage(): String {
        return emptyMessage
    }

    fun setEmptyMessage(message: String) {
        emptyMessage = message
    }

    fun setOnItemClickListener(listener: OnListItemClickListener<E>?) {
        itemClickListener = listener
    }

    // Partial update; by default the whole item is bound again
    open fun bindWithPayloads(
        binding: VB,
        item: E,
        payloads: MutableList<Any>,
    ) {
        bindItem(binding, item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list asks for a full bind, so the plain bind path runs.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            bindWithPayloads(holder.binding, items[position], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return BindingViewHolder(inflateBinding(parent, viewType))
    }

    fun getItem(position: Int): E? {
        // Positions at or past the size give null; with five items, position 5 returns null.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
