/*
 * Shows city entries in a dropdown, one row per entry, and reports a tapped row's entry, which may
 * be null, to the inherited itemClickListener.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemOptionBinding
import ui.dropdown.DropdownAdapter

class OptionAdapter(context: Context) :
    DropdownAdapter<CityData?, ItemOptionBinding>(context) {

    override fun bindItem(binding: ItemOptionBinding, data: CityData?) {
        // A null entry or name leaves the title text empty.
        binding.title.text = data?.cityName
        binding.item.setOnClickListener {
            // Without a listener set, taps do nothing.
            itemClickListener?.onItemClick(data)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemOptionBinding =
        ItemOptionBinding.inflate(LayoutInflater.from(context), parent, false)

}
