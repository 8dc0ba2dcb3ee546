/*
 * Turns plain strings into DropdownAdapter rows with a StringItemBinding each, and reports a
 * tapped row's string to the optional listener.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import listitem.StringItemBinding
import ui.dropdown.DropdownAdapter

class StringListAdapter(
    context: Context
) : DropdownAdapter<String, StringItemBinding>(context) {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): StringItemBinding =
        StringItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

    override fun bindItem(
        binding: StringItemBinding,
        item: String
    ) {
        binding.text.setText(item)
        // The listener is reset on every bind, so a reused row reports its current item, and
        // nothing is sent while itemClickListener is null.
        binding.root.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }
}
