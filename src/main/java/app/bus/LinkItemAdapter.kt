/*
 * Shows banners as image and title rows through BaseBindingAdapter. setData hands the list to
 * updateItems, and bindItem fills each row and wires its tap to itemClickListener.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.ui.binding.LinkItemBinding

/** The banner list of the flight search form; a tap hands the banner to [itemClickListener]. */
class LinkItemAdapter(context: Context) : BaseBindingAdapter<LinkItem, LinkItemBinding>(context) {

    fun setData(list: List<LinkItem>) = updateItems(list, true)

    override fun inflateBinding(parent: ViewGroup, viewType: Int): LinkItemBinding =
        LinkItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(binding: LinkItemBinding, item: LinkItem) {
        binding.image.setImageResource(item.image)
        binding.title.text = item.title
        // With no itemClickListener set, the safe call makes a tap do nothing.
        binding.root.setOnClickListener { itemClickListener?.onItemClick(item) }
    }
}
